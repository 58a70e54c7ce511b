package com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.data

import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.CurrentUser
import com.dranotix.tickets.newarchitecture.assign.common.ui.isEqualsTo
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.network.model.AssignSecureTicket

/**
 * Sender is checked first, so any ticket with a sender becomes a Receiver whatever recipient or
 * assignType hold.
 */
fun AssignSecureTicket.mapToData(
    ticketId: String,
    eventId: String,
    currentUser: CurrentUser,
) = AssignEntity(
    id = id,
    eventId = eventId,
    ticketId = ticketId,
    type = this.sender?.let {
        AssignEntity.Type.Receiver(
            person = AssignEntity.Person(
                firstName = it.firstName,
                lastName = it.lastName,
                email = it.email,
                phone = it.phone
            ),
            dependant = this.dependant
        )
    } ?: run {
        val assignType = this.assignType
        val recipient = this.recipient

        // Branch order matters: the match against the current user must come before the plain
        // recipient check, or the current user's incoming assignment would show as Sender with
        // their own contact details.
        when {
            // The current user is the recipient of a non-self assignment
            assignType != null && assignType != "SELF" && recipient != null && (
                    isEqualsTo(
                        recipient.email,
                        currentUser.email
                    ) || isEqualsTo(
                        recipient.phone,
                        currentUser.phone
                    )
                    ) -> AssignEntity.Type.Receiver(
                person = AssignEntity.Person(
                    firstName = null,
                    lastName = null,
                    email = null,
                    phone = null
                ),
                dependant = this.dependant
            )

            recipient != null -> AssignEntity.Type.Sender(
                status = when {
                    // Status is matched ignoring case, so "Pending" gives PENDING; any other
                    // value, including an empty string, gives NOT_AVAILABLE.
                    this.status.equals("available", ignoreCase = true) -> AssignEntity.STATUS.AVAILABLE
                    this.status.equals("pending", ignoreCase = true) -> AssignEntity.STATUS.PENDING
                    this.status.equals("accepted", ignoreCase = true) -> AssignEntity.STATUS.ACCEPTED
                    this.status.equals("scanned", ignoreCase = true) -> AssignEntity.STATUS.SCANNED
                    else -> AssignEntity.STATUS.NOT_AVAILABLE
                },
                person = AssignEntity.Person(
                    firstName = recipient.firstName,
                    lastName = recipient.lastName,
                    email = recipient.email,
                    phone = recipient.phone
                ),
                dependant = this.dependant,
                assignType = this.assignType,
            )

            else -> AssignEntity.Type.Receiver(
                person = AssignEntity.Person(
                    recipient?.firstName,
                    lastName = recipient?.lastName,
                    email = recipient?.email,
                    phone = recipient?.phone
                ),
                dependant = this.dependant
            )
        }
    }
)
