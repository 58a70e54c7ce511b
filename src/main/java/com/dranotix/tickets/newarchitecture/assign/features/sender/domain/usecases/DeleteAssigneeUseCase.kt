/*
 * Asks the repository to remove the assignee tied to the given ticket and returns its success or
 * AssignSenderError result unchanged. This class adds no checks or ordering of its own.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderError
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket
import kotlin.Unit

class DeleteAssigneeUseCase(
	private val repository: AssignSenderRepository,
) {
	suspend operator fun invoke(
		assigneeTicket: Ticket,
	): BaseResult<Unit, AssignSenderError> {
		return repository.deleteAssignee(
			ticket = assigneeTicket,
		)
	}
}
