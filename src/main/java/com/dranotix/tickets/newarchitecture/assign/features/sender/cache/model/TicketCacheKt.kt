/*
 * Maps tickets between TicketEntity and TicketCache in both directions, copying id, title,
 * attendance and the isArchtics flag and translating both status enums constant by constant.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.cache.model

import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.TicketEntity

fun TicketEntity.toCache(): TicketCache {
    // Each when lists every enum constant with no else branch, so adding a status to either enum
    // stops compilation until the matching branch is added here.
    val transferStatus = when (transferStatus) {
        TicketEntity.Status.AVAILABLE -> TicketCache.Status.AVAILABLE
        TicketEntity.Status.INELIGIBLE -> TicketCache.Status.INELIGIBLE
    }

    val status = when (status) {
        TicketEntity.Status.AVAILABLE -> TicketCache.Status.AVAILABLE
        TicketEntity.Status.INELIGIBLE -> TicketCache.Status.INELIGIBLE
    }

    return TicketCache(
        id = id,
        title = title,
        transferStatus = transferStatus,
        status = status,
        isAttended = isAttended,
        isArchtics = isArchtics,
    )
}

fun TicketCache.toData(): TicketEntity {
    // The reverse mapping, so a ticket converted to cache and back keeps the same statuses.
    val transferStatus = when (transferStatus) {
        TicketCache.Status.AVAILABLE -> TicketEntity.Status.AVAILABLE
        TicketCache.Status.INELIGIBLE -> TicketEntity.Status.INELIGIBLE
    }

    val status = when (status) {
        TicketCache.Status.AVAILABLE -> TicketEntity.Status.AVAILABLE
        TicketCache.Status.INELIGIBLE -> TicketEntity.Status.INELIGIBLE
    }

    return TicketEntity(
        id = id,
        title = title,
        transferStatus = transferStatus,
        status = status,
        isAttended = isAttended,
        isArchtics = isArchtics,
    )
}
