/*
 * Renders the account-manager section that lists the user's linked ticketing accounts and offers
 * sign-in and logout buttons. LinkedAccounts splits the members into Archtics and host/MFX groups.
 * It passes the Archtics group to LinkedArchticsAccounts, which builds one row per related sport
 * profile. Host/MFX accounts go to LinkedHostMfxAccounts, which shows a titled list of rows. Every
 * user action leaves through the single actions callback, except sign-in, which calls TMLoginApi
 * directly with the login type picked from the configured login combination.
 */
package com.dranotix.tickets.eventlist.composables.account_manager

import android.content.Context
import android.content.ContextWrapper
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity
import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.tickets.R
import com.dranotix.tickets.di.TicketsSdkKoinContext
import com.dranotix.tickets.eventlist.composables.common.CustomPrimaryButton
import com.dranotix.tickets.eventlist.composables.common.OutlinedButton
import com.dranotix.tickets.eventlist.composables.common.PrimaryButton
import com.dranotix.tickets.eventlist.viewmodels.AccountManagerAccountData
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.util.BrandLogoHelper

// Position in the login combination of the backend used for linked accounts
private const val LINKED_AUTH_SOURCE_INDEX = 1

@Composable
internal fun LinkedAccounts(
    members: List<AccountManagerAccountData>,
    brandLogoHelper: BrandLogoHelper,
    actions: (LinkedAccountsActions) -> Unit,
) {
    // Read once here and passed to both child composables, so every separator and title uses the
    // same theme decision.
    val isDarkMode = isSystemInDarkTheme()

    // Stays null unless the linked backend below is ARCHTICS, HOST or MFX, and is then handed
    // as-is to logIn.
    var accountManagerSignInLoginType: TMAuthentication.LoginType? = null
    val tmLoginApi = TicketsSdkKoinContext.koin.get<TMLoginApi>()
    val context = LocalContext.current

    // The login call needs a FragmentActivity, so composing outside one fails immediately rather
    // than only when the button is tapped.
    val activity = context.findFragmentActivity()
        ?: throw IllegalStateException("SingleAccount must be hosted in a FragmentActivity or its ContextWrapper")

    // first() throws on an empty list, so callers must pass at least one member; only this first
    // member's backend decides the team label.
    val account = members.first()
    val configManager = TicketsSdkKoinContext.koin.get<ConfigManager>()

    // Archtics and SportXR backends get the fixed Ticketmaster label, while any other backend uses
    // the configured team name, or an empty string when that is null.
    val rawTeamName = when (account.backend) {
        TMLoginApi.BackendName.ARCHTICS,
        TMLoginApi.BackendName.SPORTXR -> stringResource(R.string.tickets_ticketmaster)
        else -> configManager.teamDisplayName ?: ""
    }

    val teamName = "$rawTeamName"
    val loginCombination = configManager.loginServiceCombination
    // Reads the second entry of the login combination, so the combination must hold at least two
    // backends.
    val nextSource = loginCombination.backendsToLogin[LINKED_AUTH_SOURCE_INDEX]

    when (nextSource) {
        AuthSource.ARCHTICS -> accountManagerSignInLoginType = TMAuthentication.LoginType.ARCHTICS
        AuthSource.HOST -> accountManagerSignInLoginType = TMAuthentication.LoginType.HOST
        AuthSource.MFX -> accountManagerSignInLoginType = TMAuthentication.LoginType.MICROFLEX
        else -> {}
    }

    val archticsAccounts = mutableListOf<AccountManagerAccountData>()
    val hostMfxAccounts = mutableListOf<AccountManagerAccountData>()

    // Keeps input order inside each group; an account goes to the host/MFX list whenever
    // isArchtics is false.
    members.forEach { accountManagerAccountData ->
       if (accountManagerAccountData.isArchtics) {
            archticsAccounts.add(accountManagerAccountData)
        }
        else {
            hostMfxAccounts.add(accountManagerAccountData)
        }
    }

    // Called even when there are no Archtics accounts; an empty list simply produces no rows or
    // dividers.
    LinkedArchticsAccounts(
        archticsAccounts = archticsAccounts,
        brandLogoHelper = brandLogoHelper,
        actions = actions,
        isDarkMode = isDarkMode
    )

    // Any host/MFX account switches the footer to a plain logout button; with none, the user gets
    // a team sign-in button plus an outlined logout.
    if (hostMfxAccounts.isNotEmpty()) {
        LinkedHostMfxAccounts(
            hostMfxAccounts = hostMfxAccounts,
            isDarkMode = isDarkMode
        )

        val buttonColor = if (isDarkMode) colorResource(R.color.tickets_cosmos) else colorResource(R.color.tickets_very_light_gray)

        HorizontalDivider(
            thickness = 2.dp,
            color = buttonColor
        )

        PrimaryButton(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            text = stringResource(R.string.tickets_logout),
            leadingIcon = painterResource(R.drawable.ic_sign_out),
            onClick = { actions(LinkedAccountsActions.OnLogout) },
        )
    } else {
        CustomPrimaryButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .padding(top = 16.dp),
            onClick = { tmLoginApi.logIn(activity, accountManagerSignInLoginType, true) },
            content = {
                Row(
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(R.string.tickets_account_manager_signin_team, teamName),
                        color = Color.White
                    )
                }
            }
        )
        OutlinedButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .padding(top = 8.dp, bottom = 16.dp),
            text = stringResource(R.string.tickets_logout),
            onClick = { actions(LinkedAccountsActions.OnLogout) },
        )
    }
}

@Composable
internal fun LinkedArchticsAccounts(
    archticsAccounts: List<AccountManagerAccountData>,
    brandLogoHelper: BrandLogoHelper,
    actions: (LinkedAccountsActions) -> Unit,
    isDarkMode: Boolean
) {
    // Each Archtics account gets one row per related profile and then a divider. For example, an
    // account with three related profiles, one matching its own id, yields two tappable rows, one
    // highlighted row and one divider.
    archticsAccounts.forEach { accountData ->
        accountData.relatedAccounts.forEach { sportProfile ->
            if (sportProfile.memberId != accountData.account.id) {
                AccountRow(
                    Modifier.padding(horizontal = 16.dp),
                    sportProfile,
                    brandLogoHelper,
                    {
                        // Dismiss is sent before the switch request, so the handler sees the two
                        // actions in that order.
                        actions(LinkedAccountsActions.OnDismiss)
                        sportProfile.memberId?.let { selectedId -> actions(LinkedAccountsActions.OnAccountSwitch(selectedId)) }
                    },
                )
            } else {
                // The account itself is shown highlighted
                AccountRow(
                    Modifier
                        .padding(horizontal = 8.dp, vertical = 8.dp)
                        .background(Color.Gray.copy(alpha = 0.3f), RoundedCornerShape(4.dp))
                        .padding(horizontal = 16.dp),
                    accountData,
                    UserInfoManager.getArchticsAccountId(accountData.account.id).toString(),
                )
            }
        }

        // Same colour pair as the divider under the host/MFX list, so the separators match across
        // both sections.
        val lineSeparatorColor = if (isDarkMode) colorResource(R.color.tickets_cosmos) else colorResource(R.color.tickets_very_light_gray)

        HorizontalDivider(
            thickness = 2.dp,
            color = lineSeparatorColor
        )
    }
}

@Composable
internal fun LinkedHostMfxAccounts(
    hostMfxAccounts: List<AccountManagerAccountData>,
    isDarkMode: Boolean
) {
    // In light mode the title uses the cosmos colour, which dark mode uses only for separators.
    val titleColor = if (isDarkMode) Color.White else colorResource(R.color.tickets_cosmos)

    Text(
        text = stringResource(R.string.tickets_account_manager_linked_accounts_title),
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 24.dp, bottom = 16.dp)
            .padding(horizontal = 16.dp),
        color = titleColor,
        fontSize = 16.sp,
        fontWeight = FontWeight.SemiBold,
        textAlign = TextAlign.Start,
        lineHeight = 23.sp,
    )

    // Host/MFX rows are labelled with the account's localId and take no click handler, so they
    // cannot be used to switch accounts.
    hostMfxAccounts.forEach { accountData ->
        AccountRow(
            Modifier.padding(horizontal = 16.dp),
            accountData,
            accountData.account.localId,
        )
    }
}

/**
 * Walks the chain of wrapped contexts through baseContext and returns the first FragmentActivity
 * found. It returns null once it reaches a context that is not a ContextWrapper.
 */
private fun Context.findFragmentActivity(): FragmentActivity? {
    var ctx = this
    while (ctx is ContextWrapper) {
        if (ctx is FragmentActivity) return ctx
        ctx = ctx.baseContext
    }
    return null
}
