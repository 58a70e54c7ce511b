/*
 * Chooses which stepper stage to show from what the repository currently holds.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Stepper

class GetCurrentStepUseCase(
    private val repository: AssignSenderRepository,
) {
    /**
     * Checks run in order: reset wins, then any stored assignees mean step 3, then an owner ticket
     * means step 2. Otherwise the stage is step 1. An empty assignee list counts as none.
     */
    suspend operator fun invoke(reset: Boolean = false): Stepper {
        if(reset) return Stepper.OFF
        if(!repository.getAssignees().isNullOrEmpty()) return Stepper.STEP_3
        if(repository.getOwnerTicket() != null) return Stepper.STEP_2
        return Stepper.STEP_1
    }
}
