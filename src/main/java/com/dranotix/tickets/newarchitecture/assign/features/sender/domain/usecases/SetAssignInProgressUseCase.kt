/*
 * Records an assign-in-progress value by passing it unchanged to the repository. The use case
 * holds no state of its own and suspends until the repository returns.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.AssignInProgress

class SetAssignInProgressUseCase(private val repository: AssignSenderRepository) {
    suspend operator fun invoke(assignInProgress: AssignInProgress) {
        repository.setAssignInProgress(assignInProgress)
    }
}
