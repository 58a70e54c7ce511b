/*
 * Contact details of a ticket's recipient; every field may be null.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.domain.models

data class RecipientTicket(
    val firstName: String?,
    val lastName: String?,
    val email: String?,
    val phone: String?
)
