/*
 * Stores an event after removing tickets that share an id, so the repository receives each ticket
 * id at most once.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Event
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket

class StoreEventUseCase(private val repository: AssignSenderRepository) {
    suspend operator fun invoke(event: Event) {
        // distinctBy keeps the first ticket for each id in the original order, so tickets with ids
        // 1, 2, 1 become the first 1 and then 2.
        val distinctTickets = event.tickets.distinctBy { ticket: Ticket -> ticket.id }
        val finalEvent = event.copy(tickets = distinctTickets.toList())
        repository.storeEvent(finalEvent)
    }
}
