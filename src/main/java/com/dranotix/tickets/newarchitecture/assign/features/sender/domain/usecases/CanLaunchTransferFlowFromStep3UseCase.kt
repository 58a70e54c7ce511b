/*
 * Decides whether the transfer flow may start from its third step. It returns NOT_AVAILABLE when
 * the event disallows transfers. It returns ENABLED only when some available ticket is not
 * INELIGIBLE and some untaken ticket is AVAILABLE, and WARNING otherwise.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket

class CanLaunchTransferFlowFromStep3UseCase(
    private val repository: AssignSenderRepository,
) {
    enum class TransferStatus {
        ENABLED,
        NOT_AVAILABLE,
        WARNING,
    }

    suspend operator fun invoke(): TransferStatus {
        val event = repository.getEvent()
        if (!event.isTransferEnabled) {
            return TransferStatus.NOT_AVAILABLE
        }
        val availableTickets = repository.getAvailableTickets()
        val isTransferAvailable = availableTickets.any { ticket ->
            ticket.transferStatus != Ticket.Status.INELIGIBLE
        }
        return if (!isTransferAvailable) {
            TransferStatus.WARNING
        } else if (repository.getUntakenTickets().any { it.transferStatus == Ticket.Status.AVAILABLE }) {
            TransferStatus.ENABLED
        } else {
            TransferStatus.WARNING
        }
    }
}
