/*
 * Returns the repository's assignee ticket list as it is, with no filtering, sorting or error
 * handling added by the use case.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket

class GetTicketsForAssigneeUseCase(private val repository: AssignSenderRepository) {

    suspend operator fun invoke(): List<Ticket> = repository.getTicketsForAssignee()
}
