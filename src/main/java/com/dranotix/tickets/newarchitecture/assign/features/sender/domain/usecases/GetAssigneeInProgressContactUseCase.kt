/*
 * Passes the repository's in-progress assignee contact through unchanged, including null.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact

class GetAssigneeInProgressContactUseCase(private val repository: AssignSenderRepository) {
    suspend operator fun invoke(): Contact? = repository.getAssigneeInProgressContact()
}
