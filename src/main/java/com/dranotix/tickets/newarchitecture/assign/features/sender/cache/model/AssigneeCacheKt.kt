/*
 * Translates an assignee between its data entity and cache model both ways, handing each nested
 * contact, ticket and assign operation to its own converter.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.cache.model

import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.AssigneeEntity

fun AssigneeEntity.toCache(): AssigneeCache {
    // Nullable fields pass null through via safe calls, and an empty dependant list maps to an
    // empty list.
    return AssigneeCache(
        contact = contact?.toCache(),
        selectedTicket = selectedTicket.toCache(),
        status = when (status) {
            // Exhaustive when with no else, so a new status constant breaks compilation until it
            // is mapped here.
            AssigneeEntity.Status.ACCEPTED -> AssigneeCache.Status.ACCEPTED
            AssigneeEntity.Status.PENDING -> AssigneeCache.Status.PENDING
        },
        dependantTickets = dependantTickets?.map { it.toCache() },
        assignOperation = assignOperation?.toCache()
    )
}

fun AssigneeCache.toData(): AssigneeEntity {
    return AssigneeEntity(
        contact = contact?.toData(),
        selectedTicket = selectedTicket.toData(),
        status = when (status) {
            AssigneeCache.Status.ACCEPTED -> AssigneeEntity.Status.ACCEPTED
            AssigneeCache.Status.PENDING -> AssigneeEntity.Status.PENDING
        },
        dependantTickets = dependantTickets?.map { it.toData() },
        assignOperation = assignOperation?.toData()
    )
}
