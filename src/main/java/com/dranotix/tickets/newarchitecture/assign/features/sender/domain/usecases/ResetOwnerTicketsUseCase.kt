/*
 * Forwards a reset of the ticket owner to the repository, passing the group-admin flag through. It
 * returns the repository's BaseResult unchanged, so callers see its AssignSenderError on failure.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderError
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository

class ResetOwnerTicketsUseCase(private val repository: AssignSenderRepository) {
    suspend operator fun invoke(isGroupAdmin: Boolean) : BaseResult<Unit, AssignSenderError>  {
        return repository.resetOwner(isGroupAdmin)
    }
}
