/*
 * Builds the confirmed-ticket list for step 3 by pairing each available or confirmed ticket from
 * the repository with the assignee whose selected ticket has the same id. The result is then
 * sorted. Tickets with no matching assignee carry only the ticket. Matched tickets also carry the
 * assignee's contact, status, selected ticket and dependant tickets.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Assignee
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderState

class GetConfirmedTicketsForStep3UseCase(
    private val repository: AssignSenderRepository
) {
    /**
     * The assignee list is fetched again for each ticket. When that list is null, the safe call
     * yields null, so every ticket maps to an unassigned entry.
     */
    suspend operator fun invoke(): List<AssignSenderState.Step3.Confirmed.ConfirmedTicket> =
        repository.getAvailableAndConfirmedTicketsForAssignee().map { ticket ->
            repository.getAssignees()
                ?.find { assignee -> assignee.selectedTicket.id == ticket.id }
                .let { assignee ->
                    when (assignee) {
                        // With no match, the entry holds only the ticket. With a match, a missing
                        // contact becomes an empty phone contact. The assignee counts as attended
                        // when its selected ticket or any dependant ticket is attended.
                        null -> AssignSenderState.Step3.Confirmed.ConfirmedTicket(
                            ticket = ticket
                        )
                        else -> AssignSenderState.Step3.Confirmed.ConfirmedTicket(
                            ticket = ticket,
                            assignee = AssignSenderState.Step3.Confirmed.Assignee(
                                contact = assignee.contact ?: Contact(
                                    firstName = "",
                                    lastName = "",
                                    info = "",
                                    type = Contact.Type.PHONE
                                ),
                                isAttended = assignee.dependantTickets?.any { it.isAttended } == true || assignee.selectedTicket.isAttended,
                                isPending = assignee.status == Assignee.Status.PENDING,
                                selectedTicket = assignee.selectedTicket,
                                dependantTickets = assignee.dependantTickets,
                                status = assignee.status
                            )
                        )
                    }
                }
        }.sortedWith(
            compareByDescending<AssignSenderState.Step3.Confirmed.ConfirmedTicket> {
                // Sorting descending on this boolean puts assigned entries, where the value is
                // true, ahead of unassigned ones.
                it.assignee != null
            }.thenBy {
                // Within each group, AVAILABLE (0) comes before INELIGIBLE (1). So an unassigned
                // AVAILABLE ticket follows every assigned ticket but precedes any unassigned
                // INELIGIBLE one.
                ticketStatusPriority(it.ticket.status)
            }
        )

    /**
     * This when has no else branch, so a new ticket status will not compile until it gets a
     * priority here.
     */
    private fun ticketStatusPriority(status: Ticket.Status) = when(status) {
        Ticket.Status.AVAILABLE -> 0
        Ticket.Status.INELIGIBLE -> 1
    }
}
