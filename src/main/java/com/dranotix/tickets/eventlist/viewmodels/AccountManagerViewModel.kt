/*
 * Builds the account-switching screen state from the login backends and moves it through intents.
 * reduce handles every intent without suspending. LoadAccounts rebuilds a map from backend to
 * account data, covering only backends that have a token and stored member info. OnLogout clears
 * that map and records the login type. process answers OnLogout by logging out of the tickets SDK
 * and returning OnLoggedOut, which raises hasLoggedOut until ConsumeLogoutState or a later
 * LoadAccounts lowers it.
 */
package com.dranotix.tickets.eventlist.viewmodels

import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.core.arch.presentation.viewmodel.BaseIntent
import com.dranotix.core.arch.presentation.viewmodel.BaseState
import com.dranotix.core.arch.presentation.viewmodel.BaseViewModel
import com.dranotix.tickets.R
import com.dranotix.tickets.eventlist.mapToAccountSwitchList
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.util.BrandLogoHelper

/**
 * The initial state has no accounts, no login type and hasLoggedOut false.
 */
class AccountManagerViewModel(
    private val tokenManager: TokenManager,
    private val brandLogoHelper: BrandLogoHelper,
    private val userInfoManager: UserInfoManager,
) : BaseViewModel<AccountManagerViewModel.Intent, AccountManagerViewModel.State>(
    State(
        membersMap = emptyMap(),
        hostAccountData = null,
        archticsAccountData = null,
        hasLoggedOut = false,
        loginType = null
    )
) {

    public override fun reduce(
        state: State,
        intent: Intent
    ): State = when (intent) {
        Intent.LoadAccounts -> loadUserData(state)
        // hasLoggedOut is raised only here, by the intent that process returns after logging out.
        Intent.OnLoggedOut -> state.copy(hasLoggedOut = true)
        is Intent.OnLogout -> state.copy(
            membersMap = emptyMap(),
            loginType = intent.loginType
        )
        Intent.ConsumeLogoutState -> state.copy(hasLoggedOut = false)
    }

    /**
     * An empty access token counts as logged out, so toAccountData drops that backend.
     */
    private fun isLoggedIn(backendName: TMLoginApi.BackendName): Boolean =
        tokenManager.getAccessToken(backendName).isNotEmpty()

    private fun loadUserData(
        state: State
    ): State {
        // Backends whose account data cannot be built are skipped
        val membersMap = TMLoginApi.BackendName.entries.mapNotNull { backend ->
            runCatching { backend.toAccountData() }.getOrNull()?.let { backend to it }
        }.toMap().toMutableMap()
        // Related accounts are mapped using the ARCHTICS and HOST member info, either of which may
        // be null. groups is null when there are no stored related accounts.
        val groups = userInfoManager.getRelatedAccounts()?.mapToAccountSwitchList(
            userInfoManager,
            membersMap[TMLoginApi.BackendName.ARCHTICS]?.account,
            membersMap[TMLoginApi.BackendName.HOST]?.account
        )

        // Groups attach only when they are non-empty and an ARCHTICS entry exists. For example,
        // with only HOST logged in, groups is computed but then discarded.
        if (groups?.isNotEmpty() == true) {
            val accountManagerAccountData = membersMap[TMLoginApi.BackendName.ARCHTICS]
            accountManagerAccountData?.let {
                membersMap[TMLoginApi.BackendName.ARCHTICS] = it.copy(relatedAccounts = groups)
            }
        }

        // hostAccountData uses MICROFLEX when HOST is absent. A SPORTXR account appears only in
        // membersMap.
        return state.copy(
            membersMap = membersMap,
            hostAccountData = membersMap[
                TMLoginApi.BackendName.HOST
            ] ?: membersMap[TMLoginApi.BackendName.MICROFLEX],
            archticsAccountData = membersMap[
                TMLoginApi.BackendName.ARCHTICS
            ],
            hasLoggedOut = false
        )
    }

    /**
     * Only OnLogout does work here. Its returned OnLoggedOut is the follow-up intent, and null
     * means none.
     */
    override suspend fun process(
        state: State,
        intent: Intent
    ): Intent? = when (intent) {
        is Intent.OnLogout -> {
            TicketsSDKSingleton.logout()
            Intent.OnLoggedOut
        }
        else -> null
    }

    /**
     * Returns null when the backend has no token or no stored member info. The runCatching in
     * loadUserData absorbs exceptions from storage or brand lookups, so that backend is skipped.
     */
    private fun TMLoginApi.BackendName.toAccountData(): AccountManagerAccountData? {
        val mi = userInfoManager.getMemberInfoFromStorage(this)
        return if (!isLoggedIn(this) || mi == null) null else when (this) {
            // These three backends share the fixed drawable and have no icon URL or team name.
            // ARCHTICS alone takes its icon and team name from the brand logo helper.
            TMLoginApi.BackendName.MICROFLEX,
            TMLoginApi.BackendName.HOST,
            TMLoginApi.BackendName.SPORTXR ->
                AccountManagerAccountData(
                    backend = this,
                    accountIconUrl = null,
                    accountIconRes = R.drawable.tickets_link_account_ticketmaster,
                    account = mi,
                    accountTeamName = null
                )
            TMLoginApi.BackendName.ARCHTICS -> AccountManagerAccountData(
                backend = this,
                accountIconUrl = brandLogoHelper.getBrandLogoUrl(),
                accountIconRes = brandLogoHelper.getBrandLogoResourceId(),
                accountTeamName = brandLogoHelper.getTeamName(),
                account = mi
            )
        }
    }

    sealed class Intent : BaseIntent {
        data object ConsumeLogoutState : Intent()

        data object LoadAccounts : Intent()

        data object OnLoggedOut : Intent()

        data class OnLogout(val loginType: TMAuthentication.LoginType?) : Intent()
    }

    /**
     * membersMap holds only backends that resolved to account data. hostAccountData and
     * archticsAccountData are views into that map.
     */
    data class State(
        val membersMap: Map<TMLoginApi.BackendName, AccountManagerAccountData>,
        val hostAccountData: AccountManagerAccountData?,
        val archticsAccountData: AccountManagerAccountData?,
        val hasLoggedOut: Boolean,
        val loginType: TMAuthentication.LoginType?,
    ) : BaseState
}
