/*
 * Actions sent from the linked-accounts UI: switch to a member id, dismiss, or log out.
 */
package com.dranotix.tickets.eventlist.composables.account_manager

sealed class LinkedAccountsActions {
    internal data class OnAccountSwitch(val memberId: String) : LinkedAccountsActions()
    internal data object OnDismiss : LinkedAccountsActions()
    internal data object OnLogout: LinkedAccountsActions()
}
