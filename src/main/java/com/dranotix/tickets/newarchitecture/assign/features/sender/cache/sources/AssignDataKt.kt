/*
 * Builds AssignData from an AssignInProgressEntity, converting each part that is present and
 * leaving absent parts null.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources

import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.model.AssignOperationCache
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.model.toCache
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.AssignInProgressEntity

fun AssignInProgressEntity.toCache(): AssignData = AssignData(
    assignOperationCache = assignOperation?.let {
        AssignOperationCache(
            id = it.id,
            url = it.url
        )
    },
    ownerTicket = ownerTicket?.toCache(),
    ownerDependantTickets = ownerDependantTickets?.map {
        it.toCache()
    },
    assignees = assignees?.map {
        it.toCache()
    },
)
