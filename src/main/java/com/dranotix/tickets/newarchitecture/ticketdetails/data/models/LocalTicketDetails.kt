/*
 * Holds an event's ticket details without the two wallet and assign flags.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.data.models

data class LocalTicketDetails(
    val eventName: String,
    val eventId: String,
    val eventDetails: String,
    val eventImage: String?,
    val ticketInfoList: List<ApiTicketInfo>
)
