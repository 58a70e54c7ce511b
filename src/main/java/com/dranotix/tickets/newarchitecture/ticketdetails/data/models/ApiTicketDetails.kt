/*
 * Holds one event's ticket details as received, with its ticket list and two wallet and assign
 * flags.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.data.models

data class ApiTicketDetails(
    val eventName: String,
    val eventId: String,
    val eventDetails: String,
    val eventImage: String?,
    val ticketInfoList: List<ApiTicketInfo>,
    val disableAddToWalletAssignMessaging: Boolean,
    val isAssignEnabled: Boolean
)
