/*
 * Maps events in both directions between the domain Event and the data-layer EventEntity, copying
 * every scalar field as it is and converting each ticket through the ticket mappers.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.data.model

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Event

/**
 * The arguments are positional and must follow EventEntity's constructor order; the result gets a
 * freshly built mutable ticket list.
 */
fun Event.toData() = EventEntity(
    id,
    name,
    isBulkCancelEnabled,
    isGroupAdmin,
    shouldUseAlternateDependentMessage,
    isTransferEnabled,
    tickets.map { it.toData() }.toMutableList(),
    assignToDependentEnabled
)

fun EventEntity.toDomain() = Event(
    id,
    name,
    isBulkCancelEnabled,
    isGroupAdmin,
    shouldUseAlternateDependentMessage,
    isTransferEnabled,
    tickets.map { it.toDomain() }.toMutableList(),
    assignToDependentEnabled
)
