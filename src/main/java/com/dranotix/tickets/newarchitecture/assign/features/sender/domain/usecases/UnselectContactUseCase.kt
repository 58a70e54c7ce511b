/*
 * Clears the selected contact through the repository's unselectContact, with no input, no checks
 * and no returned value.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository

class UnselectContactUseCase(private val repository: AssignSenderRepository) {
    suspend operator fun invoke() {
        repository.unselectContact()
    }
}
