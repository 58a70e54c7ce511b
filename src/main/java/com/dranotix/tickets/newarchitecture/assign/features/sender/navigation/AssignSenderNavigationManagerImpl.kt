/*
 * Keeps the pending navigation target as a single mutable value. Each navigateTo call overwrites
 * it, getCurrentNavigationType reads it, and resetNavigation puts it back to IDLE. Nothing
 * navigates here, so a caller has to read the value, act on it, then reset it.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.navigation

class AssignSenderNavigationManagerImpl : AssignSenderNavigationManager {

    /**
     * Only the latest request is kept, so an unread earlier request is overwritten by the next
     * navigateTo call.
     */
    private var navigationType: NavigationType = NavigationType.IDLE

    override fun navigateToTransfer() {
        this.navigationType = NavigationType.TRANSFER
    }

    override fun navigateToMyTickets() {
        this.navigationType = NavigationType.MY_TICKETS
    }

    override fun navigateToAssign() {
        this.navigationType = NavigationType.ASSIGN
    }

    override fun navigateToFaq() {
        this.navigationType = NavigationType.FAQ
    }

    override fun resetNavigation() {
        this.navigationType =  NavigationType.IDLE
    }

    override fun getCurrentNavigationType(): NavigationType {
        return this.navigationType
    }
}
