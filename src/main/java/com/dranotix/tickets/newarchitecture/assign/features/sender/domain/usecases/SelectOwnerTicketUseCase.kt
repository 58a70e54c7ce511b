/*
 * Selects the owner ticket by delegating to the repository's selectOwnerTicket with the given
 * ticket, adding no checks and returning no result.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket

class SelectOwnerTicketUseCase(private val repository: AssignSenderRepository) {
    suspend operator fun invoke(ticket: Ticket) {
        repository.selectOwnerTicket(ticket)
    }
}
