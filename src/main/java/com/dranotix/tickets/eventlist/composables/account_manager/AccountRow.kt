/*
 * Two Compose overloads draw the same account summary: a brand icon beside a column of five text
 * lines (bold display name, email, full name, an "ID:" line and a phone line built from a string
 * resource). One takes AccountManagerAccountData plus a separately passed id and reads icon data
 * from the account. The other takes an AccountSwitchItem, gets icon data from a BrandLogoHelper
 * and adds a click handler. Both fill the width and leave 32dp below each row, so stacked rows
 * stay apart. Only the first line changes color with the system dark theme.
 */
package com.dranotix.tickets.eventlist.composables.account_manager

import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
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
import com.dranotix.tickets.eventlist.AccountSwitchItem
import com.dranotix.tickets.eventlist.viewmodels.AccountManagerAccountData
import com.dranotix.tickets.util.BrandLogoHelper
import androidx.compose.material3.Text

/**
 * This variant is read-only, so nothing on the row reacts to taps. The id comes from accountId
 * rather than from account, so the caller chooses which id is shown.
 */
@Composable
fun AccountRow(
    modifier: Modifier = Modifier,
    account: AccountManagerAccountData,
    accountId: String
) {
    Row(
        modifier = modifier
            .fillMaxWidth(1f)
            .padding(bottom = 32.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Team name, URL and resource all come from the account itself, unlike the clickable
        // overload, which takes them from BrandLogoHelper.
        BrandIcon(
            size = 25,
            teamName = account.accountTeamName,
            iconUrl = account.accountIconUrl,
            iconRes = account.accountIconRes
        )
        Column {
            // The 8dp top padding exists only in this overload, so its bold first line sits lower
            // than in the clickable variant.
            Text(
                text = account.account.name,
                modifier = Modifier.padding(top = 8.dp),
                color = if (isSystemInDarkTheme()) Color.White else colorResource(R.color.tickets_cosmos),
                fontSize = 16.sp, fontWeight = FontWeight.Bold,
                lineHeight = 23.sp,
            )

            Text(
                text = account.account.email,
                color = Color(0xFF949494),
                fontSize = 16.sp,
                lineHeight = 23.sp
            )

            // The full name is built by concatenation, so when both parts are empty the line shows
            // a single space.
            Text(
                text = account.account.firstName + " " + account.account.lastName,
                color = Color(0xFF949494),
                fontSize = 16.sp,
                lineHeight = 23.sp
            )

            Text(
                text = "ID: ${accountId}",
                color = Color(0xFF949494),
                fontSize = 16.sp,
                lineHeight = 23.sp
            )

            // The phone value is substituted into the tickets_account_manager_phone format string,
            // so the label and its wording come from the resource.
            Text(
                text = stringResource(R.string.tickets_account_manager_phone, account.account.phone),
                color = Color(0xFF949494),
                fontSize = 16.sp,
                lineHeight = 23.sp
            )
        }
    }
}

@Composable
fun AccountRow(
    modifier: Modifier = Modifier,
    account: AccountSwitchItem,
    brandLogoHelper: BrandLogoHelper,
    onClick: () -> Unit
) {
    // Modifier order matters here: clickable comes before padding, so the 32dp bottom gap is part
    // of the tap target. Putting padding first would limit taps to the content.
    Row(
        modifier = modifier
            .clickable { onClick.invoke() }
            .fillMaxWidth(1f)
            .padding(bottom = 32.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        BrandIcon(
            size = 25,
            teamName = brandLogoHelper.teamName,
            iconUrl = brandLogoHelper.brandLogoUrl,
            iconRes = brandLogoHelper.brandLogoResourceId
        )
        Column {
            // Each field is converted with toString() before display, while the id is interpolated
            // in a template instead.
            Text(
                text = account.nickname.toString(),
                color = if (isSystemInDarkTheme()) Color.White else colorResource(R.color.tickets_cosmos),
                fontSize = 16.sp, fontWeight = FontWeight.Bold,
                lineHeight = 23.sp,
            )

            Text(
                text = account.email.toString(),
                color = Color(0xFF949494),
                fontSize = 16.sp,
                lineHeight = 23.sp
            )

            Text(
                text = account.name.toString(),
                color = Color(0xFF949494),
                fontSize = 16.sp,
                lineHeight = 23.sp
            )

            Text(
                text = "ID: ${account.accountId}",
                color = Color(0xFF949494),
                fontSize = 16.sp,
                lineHeight = 23.sp
            )

            Text(
                text = stringResource(R.string.tickets_account_manager_phone, account.phone.toString()),
                color = Color(0xFF949494),
                fontSize = 16.sp,
                lineHeight = 23.sp
            )
        }
    }
}
