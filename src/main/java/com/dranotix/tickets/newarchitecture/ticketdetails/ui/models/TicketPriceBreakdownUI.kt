/*
 * One price line where currency and amount are required, while both description fields and the
 * type may be null.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.models

import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody

data class TicketPriceBreakdownUI(
    val currency: String,
    val amount: Double,
    val description: TmxEventTicketsResponseBody.BreakdownPrice.Description?,
    val descriptionString: String?,
    val type: String?
)
