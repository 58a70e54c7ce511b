/*
 * Lists the sender failures carried in BaseResult: no owner ticket or no assignee ticket selected,
 * an assignee already selected (with the clashing Contact), and a partial bulk cancel.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact

sealed class AssignSenderError {
    data object NoOwnerTicketSelected : AssignSenderError()
    data object NoAssigneeTicketSelected : AssignSenderError()
    data class AssigneeHasAlreadyBeenSelected(
        val contact: Contact
    ) : AssignSenderError()
    /**
     * failedIds is a Set, so an id that fails twice is listed once.
     */
    data class BulkCancelPartialFailure(
        val failedIds: Set<String>
    ) : AssignSenderError()
}
