package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket

/** Every ticket of the event, in the order the event holds them. */
class GetAllTicketsUseCase(private val repository: AssignSenderRepository) {
    suspend operator fun invoke(): List<Ticket> = repository.getAvailableTickets()
}
