/*
 * Data-layer ticket whose status and attendance can change after construction.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.data.model

data class TicketEntity(
    val id: String,
    val title: String,
    val transferStatus: Status,
    var status: Status,
    var isAttended: Boolean = false,
    val isArchtics: Boolean
) {
    /**
     * Both status fields use this two-value enum.
     */
    enum class Status {
        AVAILABLE, INELIGIBLE
    }
}
