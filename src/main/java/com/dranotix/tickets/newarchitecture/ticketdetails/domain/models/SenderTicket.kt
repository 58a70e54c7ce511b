/*
 * Contact details of a ticket's sender, shaped like RecipientTicket; every field may be null.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.domain.models

data class SenderTicket(
    val firstName: String?,
    val lastName: String?,
    val email: String?,
    val phone: String?
)
