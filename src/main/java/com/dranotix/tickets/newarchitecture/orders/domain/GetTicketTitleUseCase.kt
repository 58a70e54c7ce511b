package com.dranotix.tickets.newarchitecture.orders.domain

import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.util.StringProvider

/**
 * Builds the primary display title for a ticket row.
 *
 * Priority order:
 *   1. Third-party resale with quantity
 *   2. VIP upgrade text (only when posting + transfer status allow it)
 *   3. Ticket type description
 *   4. Ticket type enum (mapped via [TicketTypeTextMapper])
 *   5. Voided order label
 *   6. Empty string fallback
 */
class GetTicketTitleUseCase(
    private val stringProvider: StringProvider,
    private val ticketTypeTextMapper: TicketTypeTextMapper,
) {
    operator fun invoke(ticket: Ticket): String = when {
        // A voided third-party resale skips the quantity text and falls through to the later
        // branches.
        ticket.thirdPartyResale && !ticket.isVoidedOrder ->
            stringProvider.getQuantityString(
                R.plurals.tickets_third_part_ticket_count,
                ticket.thirdPartySeatQty,
                ticket.thirdPartySeatQty,
            )
        // The VIP text shows only when both posting and transfer statuses are AVAILABLE or
        // NOT_AVAILABLE. Any other status falls through to the type description.
        ticket.vipText.isNotEmpty() &&
            (ticket.postingStatus == Ticket.PostingStatus.AVAILABLE ||
                ticket.postingStatus == Ticket.PostingStatus.NOT_AVAILABLE) &&
            (ticket.transferStatus == Ticket.TransferStatus.AVAILABLE ||
                ticket.transferStatus == Ticket.TransferStatus.NOT_AVAILABLE) ->
            ticket.vipText
        ticket.ticketTypeDescription.isNotEmpty() ->
            stringProvider.getString(R.string.tickets_ticket_type, ticket.ticketTypeDescription)
        ticket.ticketType != null ->
            stringProvider.getString(R.string.tickets_ticket_type, ticketTypeTextMapper.map(ticket.ticketType))
        // Reached only when the description is empty and ticketType is null. A voided order that
        // has either one shows the type label instead.
        ticket.isVoidedOrder ->
            stringProvider.getString(R.string.orders_screen_status_tickets_voided, ticket.ticketTypeDescription)
        else -> ""
    }
}
