/*
 * Sends an assign-to-assignee request through repository.remote. It combines the selected ticket's
 * id and isArchtics flag, the event id from repository.cache, the in-progress contact's first and
 * last name, and the given dependant ticket ids. The remote result is returned as is, and any
 * exception from the call propagates.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.data

import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.AssignOperationEntity
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.ContactEntity
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.TicketEntity

/**
 * The name comes from inProgressContact, but email and phone come only from the separate
 * arguments.
 */
internal suspend fun confirmAssigneeResponse(
    repository: AssignSenderRepositoryImpl,
    selectedTicket: TicketEntity,
    inProgressContact: ContactEntity,
    email: String,
    phone: String,
    dependantTicketIds: List<String>
): AssignOperationEntity = repository.remote.assignToAssignee(
    isArchtics = selectedTicket.isArchtics,
    eventId = repository.cache.getEventId(),
    email = email,
    phone = phone,
    assignedFirstName = inProgressContact.firstName,
    assignedLastName = inProgressContact.lastName,
    ownerTicketId = selectedTicket.id,
    dependantTicketIds = dependantTicketIds
)
