/*
 * Clears the selected assignee ticket by calling the repository's unselectAssigneeTicket; it takes
 * no input and returns nothing.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository

class UnselectAssigneeTicketUseCase(private val repository: AssignSenderRepository) {
    suspend operator fun invoke() {
        repository.unselectAssigneeTicket()
    }
}
