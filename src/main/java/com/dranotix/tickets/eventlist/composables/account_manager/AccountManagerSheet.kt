/*
 * Builds an account manager sheet: a bold title, a divider, and then the linked accounts list,
 * stacked and centred in a column that scrolls vertically. The background, title and divider
 * colours switch between a dark and a light set, based on the system theme read once per
 * composition. The members map is reduced to its values, so the backend-name keys play no part in
 * rendering. The list order follows the map's iteration order. User actions are not handled here;
 * they go through the actions callback to LinkedAccounts.
 */
package com.dranotix.tickets.eventlist.composables.account_manager

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dranotix.tickets.R
import com.dranotix.tickets.eventlist.viewmodels.AccountManagerAccountData
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.util.BrandLogoHelper

@Composable
fun AccountManagerSheet(
    modifier: Modifier = Modifier,
    members: Map<TMLoginApi.BackendName, AccountManagerAccountData>,
    brandLogoHelper: BrandLogoHelper,
    actions: (LinkedAccountsActions) -> Unit
) {
    // One reading is shared by every colour choice below, so the background, title and divider
    // always agree on the theme.
    val isDarkTheme = isSystemInDarkTheme()

    // The caller's modifier comes first, so its size or padding constraints apply before the width
    // fill, background and scroll are added.
    Column(modifier = modifier
        .fillMaxWidth()
        .background(
            if (isDarkTheme) colorResource(R.color.tickets_obsidian)
            else Color.White
        )
        .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.tickets_account_manager_title),
            color =
            if (isDarkTheme) Color.White
            else colorResource(R.color.tickets_cosmos),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 23.sp
        )
        // The padding is uneven: 16dp above and 32dp below the divider.
        HorizontalDivider(
            Modifier.padding(top = 16.dp, bottom = 32.dp),
            thickness = 2.dp,
            color = if (isDarkTheme) colorResource(R.color.tickets_cosmos)
            else colorResource(R.color.tickets_very_light_gray)
        )
        // Only the map values are passed on, as a list in the map's iteration order.
        LinkedAccounts(members.values.toList(), brandLogoHelper, actions)
    }
}
