/*
 * Groups an event's name, id, details, optional image and ticket list; both flags default to false
 * when omitted.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.domain.models

data class TicketDetails(
    val eventName: String,
    val eventId: String,
    val eventDetails: String,
    val eventImage: String?,
    val ticketInfoList: List<TicketInfo>,
    val disableAddToWalletAssignMessaging : Boolean = false,
    val isAssignEnabled: Boolean = false,
)
