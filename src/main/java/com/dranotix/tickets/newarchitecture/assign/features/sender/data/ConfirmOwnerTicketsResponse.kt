/*
 * Sends an assign-to-owner request for the owner ticket with the cached event id and returns the
 * remote result directly.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.data

import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.AssignOperationEntity
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.TicketEntity
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket

/**
 * Dependant tickets are reduced to their ids in list order, so an empty list sends no dependant
 * ids.
 */
internal suspend fun confirmOwnerTicketsResponse(
    repository: AssignSenderRepositoryImpl,
    ownerTicket: TicketEntity,
    dependantTickets: List<Ticket>,
): AssignOperationEntity = repository.remote.assignToOwner(
    isArchtics = ownerTicket.isArchtics, eventId = repository.cache.getEventId(), ownerTicketId = ownerTicket.id,
    dependantTicketIds = dependantTickets.map { dependantTicket -> dependantTicket.id }
)
