/*
 * Ticket screen data whose title, items and counts are fixed when built, plus display flags that
 * callers can change afterwards.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.models

/**
 * The flags are var constructor properties, so changing one also changes the results of equals,
 * hashCode and toString.
 */
data class TicketUI(
    val title: String,
    val eventId: String,
    val subtitle: String,
    val image: String? = null,
    val ticketUIItems: List<TicketUIItem>,
    val ticketCount: Int,
    val voucherCount: Int,
    var showWayFindingOverlay: Boolean = false,
    var shouldShowTmLogo: Boolean = true,
    var shouldShowAlternateDependentMessage: Boolean = false,
    var selectedWayFindingTicket: TicketUIItem? = null,
    var disableAddToWalletAssignMessaging: Boolean = false,
    var isAssignEnabled: Boolean = false
)
