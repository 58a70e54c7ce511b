/*
 * Cache model of an event: feature flags plus tickets, the one var property, replaceable after
 * construction.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.cache.model

data class EventCache(
    val id: String,
    val name: String,
    val isBulkCancelEnabled: Boolean,
    val isGroupAdmin: Boolean,
    val alternateDependentMessage: Boolean,
    val isTransferEnabled: Boolean,
    var tickets: List<TicketCache>,
    val assignToDependentEnabled: Boolean
)
