/*
 * Sends each destination to the activity's senderNavigationManager and then finishes the activity,
 * so the assign screen closes after navigating away.
 */
package com.dranotix.tickets.newarchitecture.assign.app

import com.dranotix.tickets.newarchitecture.assign.features.sender.navigation.AssignSenderNavigator

internal class AssignSenderActivityNavigator(
    private val activity: AssignSenderActivity
) : AssignSenderNavigator {
    override fun toFaqs() {
        activity.senderNavigationManager.navigateToFaq()
        activity.finish()
    }

    override fun toMyTicketsScreen() {
        activity.senderNavigationManager.navigateToMyTickets()
        activity.finish()
    }

    override fun toTransfer() {
        activity.senderNavigationManager.navigateToTransfer()
        activity.finish()
    }
}
