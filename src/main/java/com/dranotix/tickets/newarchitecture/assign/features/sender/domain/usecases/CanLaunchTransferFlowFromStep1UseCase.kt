/*
 * Decides whether the transfer flow may start from its first step by checking repository state in
 * a fixed order and returning the first status that applies. The event's transfer flag comes
 * first, then whether any available ticket is transferable, then whether an in-progress assignee
 * has attended tickets. Last comes whether any owner dependants or assignees already exist, with
 * bulk-cancel support choosing between the two fallbacks.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Assignee
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket

class CanLaunchTransferFlowFromStep1UseCase(
    private val repository: AssignSenderRepository,
) {
    enum class TransferStatus {
        ENABLED,
        NOT_AVAILABLE,
        WARNING,
        HAS_TICKETS_SCANNED,
        BULK_CANCEL_AVAILABLE,
    }

    suspend operator fun invoke(): TransferStatus {
        val event = repository.getEvent()
        if (!event.isTransferEnabled) {
            return TransferStatus.NOT_AVAILABLE
        }
        val availableTickets = repository.getAvailableTickets()

        // An empty ticket list also gives false here, so it ends in WARNING.
        val areTransferableTicketsAvailable = availableTickets.any { ticket ->
            ticket.transferStatus != Ticket.Status.INELIGIBLE
        }
        if (!areTransferableTicketsAvailable) {
            return TransferStatus.WARNING
        }
        val assigneeInProgress = repository.getAssignees()

        // A null assignee list counts as no scanned tickets, because each == true comparison turns
        // a null result into false.
        if (
            assigneeInProgress?.any {
                it.selectedTicket.isAttended || it.dependantTickets?.any { ticket ->
                    ticket.isAttended
                } == true
            } == true
        ) {
            return TransferStatus.HAS_TICKETS_SCANNED
        }
        val owner = repository.getOwnerDependants()
        val owners: List<Ticket> = owner ?: listOf()
        // ENABLED needs both lists empty, with null treated as empty. For example, no owner
        // dependants but one assignee falls through to the bulk-cancel check.
        if (owners.isEmpty()) {
            val assignees: List<Assignee> = repository.getAssignees() ?: listOf()
            if (assignees.isEmpty()) {
                return TransferStatus.ENABLED
            }
        }
        if (repository.isAssignBulkCancelEnabled()) {
            return TransferStatus.BULK_CANCEL_AVAILABLE
        }
        return TransferStatus.WARNING
    }
}
