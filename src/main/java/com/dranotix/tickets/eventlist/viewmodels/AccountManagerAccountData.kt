/*
 * Groups one member with its login backend, icon given as a URL or resource id, team name, and
 * switchable related accounts, which default to empty; isArchtics is recomputed from backend on
 * each read.
 */
package com.dranotix.tickets.eventlist.viewmodels

import com.dranotix.tickets.eventlist.AccountSwitchItem
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.UserInfoManager

data class AccountManagerAccountData(
    val account: UserInfoManager.MemberInfo,
    val backend: TMLoginApi.BackendName,
    val accountIconUrl: String?,
    val accountIconRes: Int?,
    val accountTeamName: String?,
    val relatedAccounts: List<AccountSwitchItem> = emptyList()
) {
    val isArchtics: Boolean
        get() = backend == TMLoginApi.BackendName.ARCHTICS
}
