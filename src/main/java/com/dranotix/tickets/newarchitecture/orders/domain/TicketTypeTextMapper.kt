/*
 * Turns a TicketType into display text: each fixed singleton maps to its own string resource
 * fetched through the injected StringProvider, while Unspecified returns its stored text
 * unchanged.
 */
package com.dranotix.tickets.newarchitecture.orders.domain

import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.util.StringProvider

class TicketTypeTextMapper(private val stringProvider: StringProvider) {
    fun map(type: TicketType): String {
        // The when is used as an expression over a sealed class, so a new TicketType subtype stops
        // this compiling until a branch is added here.
        return when (type) {
            // Unknown still resolves to a resource string, not an empty result.
            TicketType.Unknown   ->
                stringProvider.getString(R.string.tickets_event_ticket_ticket_type_unknown)

            TicketType.SeasonTicket   ->
                stringProvider.getString(R.string.tickets_event_ticket_ticket_type_season_ticket)

            TicketType.EventTicket   ->
                stringProvider.getString(R.string.tickets_event_ticket_ticket_type_event_ticket)

            TicketType.AllocatedTicket   ->
                stringProvider.getString(R.string.tickets_event_ticket_ticket_type_allocated_ticket)

            TicketType.Membership   ->
                stringProvider.getString(R.string.tickets_event_ticket_ticket_type_membership)

            TicketType.Upsell   ->
                stringProvider.getString(R.string.tickets_event_ticket_ticket_type_upsell)

            TicketType.Vip   ->
                stringProvider.getString(R.string.tickets_event_ticket_ticket_type_vip)

            is TicketType.Unspecified   ->
                type.text
        }
    }
}
