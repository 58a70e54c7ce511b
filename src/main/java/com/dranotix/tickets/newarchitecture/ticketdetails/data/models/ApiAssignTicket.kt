/*
 * Holds one ticket's assignment as read from the API, with an optional recipient and sender.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.data.models

data class ApiAssignTicket(
    val id: String,
    val status: String,
    val recipient: ApiRecipientTicket?,
    val sender: ApiSenderTicket?,
    val dependant: Boolean,
    val assignType: String?
)
