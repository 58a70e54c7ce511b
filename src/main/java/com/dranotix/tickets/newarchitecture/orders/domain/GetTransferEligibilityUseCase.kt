package com.dranotix.tickets.newarchitecture.orders.domain

/**
 * Determines whether any ticket in an [Order] is eligible for transfer.
 *
 * A ticket is transfer-eligible when its [Ticket.transferStatus] is
 * [Ticket.TransferStatus.AVAILABLE] or its [Ticket.assignStatus] is
 * [Ticket.AssignStatus.AVAILABLE].
 */
class GetTransferEligibilityUseCase {
    operator fun invoke(order: Order): Eligibility {
        // any() is false for an empty tickets list, so an order with no tickets is never eligible.
        val isEligible = order.tickets.any { ticket ->
            ticket.transferStatus == Ticket.TransferStatus.AVAILABLE ||
                ticket.assignStatus == Ticket.AssignStatus.AVAILABLE
        }
        return isEligible.toEligibility()
    }
}
