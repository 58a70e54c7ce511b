/*
 * Passes an assignee edit to the repository and returns the repository's result unchanged. The
 * edit is the group-admin flag plus the dependant tickets before and after the change.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderError
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket
import kotlin.Unit

class EditAssigneeUseCase(
    private val repository: AssignSenderRepository,
) {
    suspend operator fun invoke(
        isGroupAdmin: Boolean,
        previewDependantTickets: List<Ticket>,
        newDependantTickets: List<Ticket>,
    ): BaseResult<Unit, AssignSenderError> {
        // The repository receives previewDependantTickets as previousDependantTickets, so callers
        // must pass the pre-edit list there.
        return repository.editAssignee(
            isGroupAdmin = isGroupAdmin,
            previousDependantTickets = previewDependantTickets,
            newDependantTickets = newDependantTickets,
        )

    }
}
