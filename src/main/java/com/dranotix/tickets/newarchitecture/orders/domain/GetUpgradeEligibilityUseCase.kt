package com.dranotix.tickets.newarchitecture.orders.domain

/**
 * Determines whether any ticket in an [Order] is eligible for upgrade.
 *
 * The eligibility rule depends on the [eventSource]:
 * - [EventSourceType.HOST]: a ticket is upgradeable when [Ticket.isOrderEligibleForUpgrade] is true
 * - [EventSourceType.ARCHTICS]: a ticket is upgradeable when its [Ticket.exchangeStatus] is
 *   [Ticket.ExchangeStatus.AVAILABLE]
 * - Any other source, or an empty tickets list: not eligible
 */
class GetUpgradeEligibilityUseCase {
    operator fun invoke(order: Order, eventSource: EventSourceType?): Eligibility {
        // A null eventSource lands in the else branch and is not eligible.
        val isEligible = when (eventSource) {
            // HOST uses a per-ticket flag, while ARCHTICS checks exchangeStatus. Neither branch
            // looks at the other's field.
            EventSourceType.HOST ->
                order.tickets.any { it.isOrderEligibleForUpgrade }
            EventSourceType.ARCHTICS ->
                order.tickets.any { it.exchangeStatus == Ticket.ExchangeStatus.AVAILABLE }
            else -> false
        }
        return isEligible.toEligibility()
    }
}
