/*
 * The data-layer form of the domain Assignee, with mappers in both directions. Each nested
 * contact, ticket and operation goes through its own mapper, and a null stays null.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.data.model

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Assignee

data class AssigneeEntity(
    val contact: ContactEntity? = null,
    val selectedTicket: TicketEntity,
    val status: Status = Status.PENDING,
    val dependantTickets: List<TicketEntity>? = null,
    val assignOperation: AssignOperationEntity? = null
) {
    /**
     * A new entity is PENDING unless a status is given.
     */
    enum class Status { ACCEPTED, PENDING }
}

/**
 * The domain AssignOperation takes only id and url, so the entity's status is dropped here.
 */
fun AssigneeEntity.toDomain() = Assignee(
    contact = contact?.toDomain(),
    selectedTicket = selectedTicket.toDomain(),
    status = when (status) {
        AssigneeEntity.Status.ACCEPTED -> Assignee.Status.ACCEPTED
        AssigneeEntity.Status.PENDING -> Assignee.Status.PENDING
    },
    dependantTickets = dependantTickets?.map { it.toDomain() },
    assignOperation = assignOperation?.let { com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.AssignOperation(it.id, it.url) }
)

/**
 * The rebuilt AssignOperationEntity has a null status. The when blocks list every enum value, so
 * adding a status means updating both mappers.
 */
fun Assignee.toData() = AssigneeEntity(
    contact = contact?.toData(),
    selectedTicket = selectedTicket.toData(),
    status = when (status) {
        Assignee.Status.ACCEPTED -> AssigneeEntity.Status.ACCEPTED
        Assignee.Status.PENDING -> AssigneeEntity.Status.PENDING
    },
    dependantTickets = dependantTickets?.map { it.toData() },
    assignOperation = assignOperation?.let { AssignOperationEntity(it.id, it.url) }
)
