/*
 * Cache model of one assignee: an optional contact, the chosen ticket, its dependants, an assign
 * operation and an acceptance status.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.cache.model

data class AssigneeCache(
    val contact: ContactCache? = null,
    val selectedTicket: TicketCache,
    var status: Status = Status.PENDING,
    val dependantTickets: List<TicketCache>? = null,
    val assignOperation: AssignOperationCache? = null
) {
    enum class Status {
        ACCEPTED, PENDING
    }
}
