/*
 * Maps an EventUI to the domain Event, deriving three of its flags from the tickets instead of the
 * event's own fields.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.model

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Event

/**
 * Map EventUI to Event
 */
fun EventUI.toDomain(): Event {
    // With no tickets, any gives false but all gives true, so the dependent flag becomes true.
    return Event(
            id,
            name,
            isBulkCancelEnabled,
            tickets.any { it.isGroupAdmin },
            tickets.any { it.shouldUseAlternateDependentMessage },
            isTransferEnabled,
            tickets.map { it.toDomain() },
            tickets.all { it.assignToDependentEnabled })
}
