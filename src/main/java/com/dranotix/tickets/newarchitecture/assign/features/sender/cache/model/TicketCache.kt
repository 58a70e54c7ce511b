/*
 * Holds one cached ticket with separate transfer and assign statuses, where only status and
 * attendance can change.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.cache.model

data class TicketCache(
    val id: String,
    val title: String,
    val transferStatus: Status,
    var status: Status,
    var isAttended: Boolean = false,
    val isArchtics: Boolean
) {
    enum class Status {
        AVAILABLE,
        INELIGIBLE,
    }
}
