/*
 * Pairs a ticket id with a dependant flag and one of three edit actions.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.data.model

data class TicketForEditEntity(
    val id: String,
    val dependant: Boolean,
    val action: Action
) {

    enum class Action { Assigned, Added, Removed }
}
