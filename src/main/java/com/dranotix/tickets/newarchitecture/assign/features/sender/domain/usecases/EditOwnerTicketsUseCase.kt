/*
 * Passes the previous and new dependant ticket lists to the repository's owner-ticket edit and
 * returns that result directly. Success carries no value, and failures arrive as
 * AssignSenderError.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderError
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket

class EditOwnerTicketsUseCase(private val repository: AssignSenderRepository) {

    /**
     * Either list may be null; nulls are passed through without any check.
     */
    suspend operator fun invoke(
        previousDependantTickets: List<Ticket>?,
        newDependantTickets: List<Ticket>?
    ): BaseResult<Unit, AssignSenderError> {

        return repository.editOwnerTickets(
            previousDependantTickets,
            newDependantTickets
        )
    }
}
