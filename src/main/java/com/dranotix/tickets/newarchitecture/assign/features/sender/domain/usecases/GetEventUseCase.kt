/*
 * Returns the event from the repository unchanged, adding no logic beyond the suspend call.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Event

class GetEventUseCase(
    private val repository: AssignSenderRepository
) {
    suspend operator fun invoke(): Event {
        return repository.getEvent()
    }
}
