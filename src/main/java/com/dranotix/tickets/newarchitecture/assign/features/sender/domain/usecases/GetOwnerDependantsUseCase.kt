/*
 * Fetches the owner's dependant tickets from the repository. A null result is passed through to
 * the caller as it is.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket

class GetOwnerDependantsUseCase(
    private val repository: AssignSenderRepository
) {
    suspend operator fun invoke(): List<Ticket>? {
        return repository.getOwnerDependants()
    }
}
