/*
 * Models whether the assign feature is offered for an event: Enabled carries the event's UI data
 * and, when an assignment is pending, its edit data; Disabled carries nothing.
 */
package com.dranotix.tickets.newarchitecture.orders.domain.assign

import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.model.AssignInProgressUI
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.model.EventUI

sealed interface AssignStatus {
    sealed interface Enabled : AssignStatus {
        data class New(
            val eventData: EventUI
        ) : Enabled

        data class InProgress(
            val eventData: EventUI,
            val editAssignData: AssignInProgressUI
        ) : Enabled
    }

    data object Disabled : AssignStatus
}
