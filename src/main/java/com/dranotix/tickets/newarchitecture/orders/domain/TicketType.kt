/*
 * Ticket categories as a sealed hierarchy: seven fixed singletons plus Unspecified, which carries
 * its own text instead of a fixed category.
 */
package com.dranotix.tickets.newarchitecture.orders.domain

sealed class TicketType {
    data object Unknown : TicketType()

    data object SeasonTicket : TicketType()

    data object EventTicket : TicketType()

    data object AllocatedTicket : TicketType()

    data object Membership : TicketType()

    data object Upsell : TicketType()

    data object Vip : TicketType()

    data class Unspecified(val text: String) : TicketType()
}
