/*
 * Builds owner edit data by marking as INELIGIBLE every available ticket that is neither untaken
 * nor an owner dependant, then bundling the result with the owner ticket, the dependants and the
 * untaken tickets.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket

class GetTicketsForOwnerEdition(private val repository: AssignSenderRepository) {

	private suspend fun getUpdatedTickets(): List<Ticket> {
		val availableTickets = repository.getAvailableTickets()
		val untakenTickets = repository.getUntakenTickets()
		val dependants = repository.getOwnerDependants() ?: emptyList()
		// Tickets are matched by id, so with available ids 1, 2, 3, untaken 2 and dependant 3,
		// only ticket 1 becomes INELIGIBLE.
		val ticketsIds = (dependants + untakenTickets).map { it.id }.toSet()

		return availableTickets.map {
			if (ticketsIds.contains(it.id)) {
				it
			} else it.copy(status = Ticket.Status.INELIGIBLE)
		}
	}

	suspend operator fun invoke(): EditOwnerTickets {
		val tickets = getUpdatedTickets()
		val ownerTicket = repository.getOwnerTicket()
		val ownerDependantTickets = repository.getOwnerDependants()
		val untakenTickets = repository.getUntakenTickets()

		return EditOwnerTickets(
			tickets,
			ownerTicket,
			ownerDependantTickets,
			untakenTickets
		)
	}
}
