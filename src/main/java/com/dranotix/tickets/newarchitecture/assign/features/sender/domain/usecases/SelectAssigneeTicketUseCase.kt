/*
 * Marks a ticket as the selected assignee ticket by passing it to the repository unchanged;
 * nothing is checked here and no result is returned.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket

class SelectAssigneeTicketUseCase(private val repository: AssignSenderRepository) {
    suspend operator fun invoke(ticket: Ticket) {
        repository.selectAssigneeTicket(ticket)
    }
}
