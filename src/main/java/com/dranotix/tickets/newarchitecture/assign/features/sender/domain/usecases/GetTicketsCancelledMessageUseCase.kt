package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket

class GetTicketsCancelledMessageUseCase(private val repository: AssignSenderRepository) {

    suspend operator fun invoke(ticket: Ticket): CancelledTicketsMessage? {
        return if (repository.isAssigneeTicketAccepted(ticket)) {
            // Count is the accepted ticket plus the dependants of the assignee holding it, e.g. 2
            // dependants give 3; with no dependants it is 1.
            val ticketsAmount = 1 + (repository.getAssignees()?.firstOrNull { it.selectedTicket.id == ticket.id }?.dependantTickets?.size ?: 0)
            CancelledTicketsMessage(
                repository.getEvent().name,
                ticketsAmount
            )
        } else {
            // Null means no message is shown.
            null
        }
    }

    data class CancelledTicketsMessage(
        val eventName: String,
        val ticketsTransferredCount: Int
    )
}
