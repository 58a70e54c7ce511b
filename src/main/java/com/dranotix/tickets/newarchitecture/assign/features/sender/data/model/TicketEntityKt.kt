/*
 * Converts tickets in both directions between the domain Ticket and the data-layer TicketEntity.
 * Each direction maps transferStatus and status separately through a one-to-one enum match, so a
 * ticket can be transfer-AVAILABLE while its own status is INELIGIBLE.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.data.model

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket

/**
 * isAttended is passed explicitly, so the entity's current value reaches the domain rather than
 * the constructor default of false.
 */
fun TicketEntity.toDomain() = Ticket(
    id,
    title,
    when (transferStatus) {
        TicketEntity.Status.AVAILABLE -> Ticket.Status.AVAILABLE
        TicketEntity.Status.INELIGIBLE -> Ticket.Status.INELIGIBLE
    },
    when (status) {
        TicketEntity.Status.AVAILABLE -> Ticket.Status.AVAILABLE
        TicketEntity.Status.INELIGIBLE -> Ticket.Status.INELIGIBLE
    },
    isAttended,
    isArchtics
)

/**
 * An exhaustive when means adding a Ticket.Status value stops this from compiling until the new
 * value is mapped.
 */
fun Ticket.toData(): TicketEntity {
    return TicketEntity(
        id,
        title,
        when (transferStatus) {
            Ticket.Status.AVAILABLE -> TicketEntity.Status.AVAILABLE
            Ticket.Status.INELIGIBLE -> TicketEntity.Status.INELIGIBLE
        },
        when (status) {
            Ticket.Status.AVAILABLE -> TicketEntity.Status.AVAILABLE
            Ticket.Status.INELIGIBLE -> TicketEntity.Status.INELIGIBLE
        },
        isAttended,
        isArchtics
    )
}
