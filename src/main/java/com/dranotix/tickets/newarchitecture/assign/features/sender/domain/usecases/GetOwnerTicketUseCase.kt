/*
 * Passes the owner's ticket from the repository straight through. The result is null when the
 * repository has none.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket

class GetOwnerTicketUseCase(
    private val repository: AssignSenderRepository
) {
    suspend operator fun invoke(): Ticket? {
        return repository.getOwnerTicket()
    }
}
