/*
 * Sends an edit of an existing owner assignment through repository.remote and returns its result
 * unchanged.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.data

import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.AssignOperationEntity
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.TicketEntity
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket

/**
 * The operation id comes from repository.cache.getOwnerAssignOperation(), and the previous and new
 * dependant tickets are each sent as id lists in their given order, alongside the cached event id.
 */
internal suspend fun editOwnerTicketsResponse(
    repository: AssignSenderRepositoryImpl,
    ownerTicket: TicketEntity,
    previousDependantTickets: List<Ticket>,
    newDependantTickets: List<Ticket>
): AssignOperationEntity = repository.remote.editOwnerAssign(
    isArchtics = ownerTicket.isArchtics,
    assignOperationId = repository.cache.getOwnerAssignOperation().id,
    eventId = repository.cache.getEventId(),
    ownerTicketId = ownerTicket.id,
    previousDependantTickets = previousDependantTickets.map { ticket -> ticket.id },
    newDependantTickets = newDependantTickets.map { ticket -> ticket.id }
)
