package com.dranotix.tickets.newarchitecture.assign.features.sender.navigation

/** Records where the closed assign sheet asked to go, for the screen that opened it. */
interface AssignSenderNavigationManager {
    fun navigateToTransfer()
    fun navigateToMyTickets()
    fun navigateToAssign()
    fun navigateToFaq()
    fun resetNavigation()
    fun getCurrentNavigationType(): NavigationType
}
