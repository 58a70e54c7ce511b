/*
 * Holds the recipient's contact fields as read from the API, each optional.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.data.models

data class ApiRecipientTicket(
    val firstName: String?,
    val lastName: String?,
    val email: String?,
    val phone: String?
)
