/*
 * Confirms the in-progress assignee with the given dependant tickets when no assignee has been
 * selected before. Otherwise it reports, as a specific error, which contact is already selected.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderError
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket
import kotlin.Unit

class ConfirmAssigneeUseCase(
    private val repository: AssignSenderRepository,
) {
    suspend operator fun invoke(
        params: List<Ticket>,
    ): BaseResult<Unit, AssignSenderError> {
        // On a first selection the repository's result is returned as is.
        return when (repository.hasAssigneeNeverBeenSelected()) {
            true -> repository.confirmAssignee(
                dependantTickets = params,
            )

            false -> {
                // A previous selection with no in-progress contact has no valid result here, so it
                // throws ExistingAssigneeError instead.
                val selectedAssignee = repository.getAssigneeInProgressContact()
                    ?: throw ExistingAssigneeError()

                BaseResult.SpecificError(
                    error = AssignSenderError.AssigneeHasAlreadyBeenSelected(
                        contact = selectedAssignee,
                    )
                )
            }
        }
    }
}
