/*
 * Clears the owner selection by calling the repository's unselectOwner; the use case adds nothing
 * and returns no result.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository

class UnselectOwnerTicketUseCase(private val repository: AssignSenderRepository) {
    suspend operator fun invoke() {
        repository.unselectOwner()
    }
}
