/*
 * Returns true when the repository's untaken ticket list is empty, so an empty list counts as
 * fully assigned.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository

class AreAllTicketsAssigned(private val repository: AssignSenderRepository) {

    suspend operator fun invoke(): Boolean {
        return repository.getUntakenTickets().isEmpty()
    }
}
