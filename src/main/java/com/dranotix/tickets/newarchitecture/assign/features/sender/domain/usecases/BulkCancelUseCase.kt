/*
 * Passes a bulk cancel straight to the repository and returns its BaseResult unchanged, so success
 * or an AssignSenderError reaches the caller without mapping or retries.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderError
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository

class BulkCancelUseCase(private val repository: AssignSenderRepository) {

    suspend operator fun invoke(): BaseResult<Unit, AssignSenderError> {
        return repository.bulkCancelTickets()
    }
}
