/*
 * Chooses a delete status from the repository's assignees and, only when assignees exist, from its
 * bulk cancel flag.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository

class CanDeleteOwnerTicketsUseCase(private val repository: AssignSenderRepository) {

    enum class DeleteOwnerStatus {
        AVAILABLE,
        NOT_AVAILABLE,
        BULK_CANCEL_AVAILABLE
    }

    suspend operator fun invoke(): DeleteOwnerStatus {
        val assignees = repository.getAssignees()
        // With no assignees, whether null or empty, the result is AVAILABLE and
        // isAssignBulkCancelEnabled is never called.
        return when {
            assignees.isNullOrEmpty() -> DeleteOwnerStatus.AVAILABLE
            repository.isAssignBulkCancelEnabled() -> DeleteOwnerStatus.BULK_CANCEL_AVAILABLE
            else -> DeleteOwnerStatus.NOT_AVAILABLE
        }
    }
}
