package com.dranotix.tickets.newarchitecture.assign.features.sender.navigation

/** Where the assign sheet can send the user when it closes. */
interface AssignSenderNavigator {
    fun toFaqs()
    fun toMyTicketsScreen()
    fun toTransfer()
}
