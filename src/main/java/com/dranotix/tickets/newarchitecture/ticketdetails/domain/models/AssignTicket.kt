/*
 * Describes a ticket assignment with optional recipient and sender contacts and an optional assign
 * type.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.domain.models

data class AssignTicket(
    val id: String,
    val status: String,
    val recipient: RecipientTicket?,
    val sender: SenderTicket?,
    val dependant: Boolean,
    val assignType: String?
)
