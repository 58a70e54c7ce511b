/*
 * Ties an optional contact to a required selected ticket, with optional dependant tickets and
 * operation.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model

data class Assignee(
    val contact: Contact? = null,
    val selectedTicket: Ticket,
    var status: Status = Status.PENDING,
    val dependantTickets: List<Ticket>? = null,
    val assignOperation: AssignOperation? = null
) {
    /**
     * Status is a var that starts at PENDING, so changing it alters equals and hashCode.
     */
    enum class Status {
        ACCEPTED, PENDING
    }
}
