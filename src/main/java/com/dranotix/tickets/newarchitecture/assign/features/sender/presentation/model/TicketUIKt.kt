/*
 * Converts a TicketUI into the domain Ticket, mapping both status enums constant by constant. Only
 * id, title, isAttended and isArchtics are copied as they are; the other three flags are not
 * passed on.
 */
@file:JvmName("TicketUIKt")

package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.model

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket

fun TicketUI.toDomain(): Ticket {
    // This when is exhaustive, so adding a TicketUI.Status constant fails to compile until it is
    // mapped here.
    val domainTransferStatus: Ticket.Status = when (transferStatus) {
        TicketUI.Status.AVAILABLE -> Ticket.Status.AVAILABLE
        TicketUI.Status.INELIGIBLE -> Ticket.Status.INELIGIBLE
    }

    val domainStatus: Ticket.Status = when (status) {
        TicketUI.Status.AVAILABLE -> Ticket.Status.AVAILABLE
        TicketUI.Status.INELIGIBLE -> Ticket.Status.INELIGIBLE
    }

    return Ticket(
        id = id,
        title = title,
        transferStatus = domainTransferStatus,
        status = domainStatus,
        isAttended = isAttended,
        isArchtics = isArchtics
    )
}
