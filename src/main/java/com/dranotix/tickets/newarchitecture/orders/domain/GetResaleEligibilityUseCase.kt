/*
 * Reports resale eligibility for an order. It is never eligible in the AE configuration. Otherwise
 * it is eligible only when some ticket is AVAILABLE for posting and its transfer is not COMPLETE,
 * so an order with no tickets is ineligible.
 */
package com.dranotix.tickets.newarchitecture.orders.domain

import com.dranotix.tickets.login.ConfigManager

class GetResaleEligibilityUseCase(
    private val configManager: ConfigManager
) {

    operator fun invoke(order: Order): Eligibility {
        return (if (configManager.isAE) false
        else order.tickets.any { ticket ->
            ticket.postingStatus == Ticket.PostingStatus.AVAILABLE && ticket.transferStatus != Ticket.TransferStatus.COMPLETE
        }).toEligibility()
    }
}
