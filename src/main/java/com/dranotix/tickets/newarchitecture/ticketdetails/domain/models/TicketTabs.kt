/*
 * Names two tab choices, Tickets and Vouchers.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.domain.models

enum class TicketTabs {
    Tickets, Vouchers
}
