package com.dranotix.tickets.newarchitecture.assign.features.sender.data.model

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.AssignInProgress

/** The assign already made for an event, handed in when the flow is opened to edit it. */
data class AssignInProgressEntity(
    val assignOperation: AssignOperationEntity? = null,
    val ownerTicket: TicketEntity? = null,
    val ownerDependantTickets: List<TicketEntity>? = null,
    val assignees: List<AssigneeEntity>? = null
)

fun AssignInProgress.toData() = AssignInProgressEntity(
    assignOperation = assignOperation?.let { AssignOperationEntity(it.id, it.url) },
    ownerTicket = ownerTicket?.toData(),
    ownerDependantTickets = ownerDependantTickets?.map { it.toData() },
    assignees = assignees?.map { it.toData() }
)
