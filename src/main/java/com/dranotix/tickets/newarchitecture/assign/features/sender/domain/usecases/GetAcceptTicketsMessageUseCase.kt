package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository

/**
 * What the recipient of the last confirmed assignee is told: the event, how many tickets and the
 * link that accepts them. Null when no assignee is stored.
 */
class GetAcceptTicketsMessageUseCase(private val repository: AssignSenderRepository) {
    suspend operator fun invoke(): AcceptTicketsMessage? =
        repository.getAssignees()?.lastOrNull()?.let { assignee ->
            AcceptTicketsMessage(
                repository.getEvent().name,
                1 + (assignee.dependantTickets?.size ?: 0),
                assignee.assignOperation?.url.orEmpty()
            )
        }

    data class AcceptTicketsMessage(
        val eventName: String,
        val ticketsCount: Int,
        val acceptUrl: String
    )
}
