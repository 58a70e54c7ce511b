package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket

/** The tickets step 3 lists: all but the owner's, their dependants' and those being assigned. */
class GetAvailableAndConfirmedTicketsForAssignee(private val repository: AssignSenderRepository) {
    suspend operator fun invoke(): List<Ticket> = repository.getAvailableAndConfirmedTicketsForAssignee()
}
