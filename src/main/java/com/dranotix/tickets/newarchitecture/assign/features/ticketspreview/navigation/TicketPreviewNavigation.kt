package com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.navigation

/**
 * The ticket preview's three actions, handed in by the screen that shows the preview.
 */
interface TicketPreviewNavigation {
    fun openAssignFlow()
    fun openBarcodeScreen()
    fun openTicketDetailsScreen()
}
