/*
 * Groups the state of one assign operation in progress: the operation, the owner's ticket, the
 * owner's dependant tickets and the assignees, each null until set.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources

import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.model.AssignOperationCache
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.model.AssigneeCache
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.model.TicketCache

data class AssignData(
    val assignOperationCache: AssignOperationCache? = null,
    val ownerTicket: TicketCache? = null,
    val ownerDependantTickets: List<TicketCache>? = null,
    val assignees: List<AssigneeCache>? = null,
)
