/*
 * Converts the UI snapshot of an assignment in progress into the domain AssignInProgress,
 * rebuilding operations, contacts and status enums field by field and leaving any null list or
 * optional part null rather than empty.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.model

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.AssignInProgress
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.AssignOperation
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Assignee
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact

/**
 * Map AssignInProgressUI to AssignInProgress
 */
fun AssignInProgressUI.toDomain(): AssignInProgress {
    // Arguments are positional, so their order must match the AssignInProgress constructor.
    return AssignInProgress(
        this.leader?.let { AssignOperation(it.id, it.url) },
        this.myTicket?.toDomain(),
        this.othersTickets?.map { it.toDomain() },
        this.assignees?.map {
            // Each Assignee takes its contact, selected ticket, status, dependant tickets and
            // operation in that order, and a missing contact stays null.
            Assignee(it.contact?.let { contactUI ->
                val contactType = when (contactUI.type) {
                    // This when is used as a value, so it must cover every ContactUI.Type
                    // constant, and a new constant will not compile without a branch here.
                    AssignInProgressUI.ContactUI.Type.PHONE -> Contact.Type.PHONE
                    AssignInProgressUI.ContactUI.Type.MAIL -> Contact.Type.MAIL
                }
                Contact(contactUI.firstName, contactUI.lastName, contactUI.info, contactType)
            },
                it.selectedTicket.toDomain(),
                when (it.status) {
                    AssignInProgressUI.AssigneeUI.Status.PENDING -> com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Assignee.Status.PENDING
                    AssignInProgressUI.AssigneeUI.Status.ACCEPTED -> com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Assignee.Status.ACCEPTED
                },
                it.dependantTickets?.map { it.toDomain() },
                it.assignOperation?.let { AssignOperation(it.id, it.url) })
        })
}
