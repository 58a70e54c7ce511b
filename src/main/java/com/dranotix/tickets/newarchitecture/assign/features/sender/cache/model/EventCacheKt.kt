/*
 * Converts events between the data-layer EventEntity and the cache-layer EventCache, field for
 * field, renaming the alternate dependent message flag on the way and converting each ticket with
 * the ticket mappers.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.cache.model

import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.EventEntity

fun EventEntity.toCache(): EventCache = let {
    EventCache(
        id = it.id,
        name = it.name,
        isBulkCancelEnabled = it.isBulkCancelEnabled,
        isGroupAdmin = it.isGroupAdmin,
        alternateDependentMessage = it.shouldUseAlternateDependentMessage,
        isTransferEnabled = it.isTransferEnabled,
        tickets = it.tickets.map {
            // The tickets are mapped one by one into a new mutable list, so the converted event
            // does not share its ticket list with the source.
            it.toCache()
        }.toMutableList(),
        assignToDependentEnabled = assignToDependentEnabled
    )
}

fun EventCache.toData(): EventEntity = let {
    EventEntity(
        id = it.id,
        name = it.name,
        isBulkCancelEnabled = it.isBulkCancelEnabled,
        isGroupAdmin = it.isGroupAdmin,
        shouldUseAlternateDependentMessage = it.alternateDependentMessage,
        isTransferEnabled = it.isTransferEnabled,
        tickets = it.tickets.map {
            it.toData()
        }.toMutableList(),
        assignToDependentEnabled = assignToDependentEnabled
    )
}
