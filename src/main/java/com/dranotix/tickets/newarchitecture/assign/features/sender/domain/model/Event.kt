/*
 * Immutable data for one event: its id and name, several boolean feature and role flags, and its
 * tickets.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model

data class Event(
    val id: String,
    val name: String,
    val isBulkCancelEnabled: Boolean,
    val isGroupAdmin: Boolean,
    val shouldUseAlternateDependentMessage: Boolean,
    val isTransferEnabled: Boolean,
    val tickets: List<Ticket>,
    val assignToDependentEnabled: Boolean
)
