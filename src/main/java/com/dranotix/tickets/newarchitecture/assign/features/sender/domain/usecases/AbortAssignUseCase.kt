/*
 * Forwards an abort request to the repository, suspending until that call returns, and produces no
 * result.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository

class AbortAssignUseCase(private val repository: AssignSenderRepository) {

    suspend operator fun invoke() {
        repository.abortAssign()
    }
}
