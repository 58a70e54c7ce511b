/*
 * Turns a network assignment record into an AssignEntity that tells whether the current user sees
 * the ticket as its sender or its receiver. mapToData picks the side in a fixed order. A record
 * with a sender becomes a Receiver owned by that sender. A record whose recipient matches the
 * current user in a non-SELF assignment becomes a Receiver with no owner details. Any other record
 * with a recipient becomes a Sender. With neither, the result is a Receiver whose owner fields are
 * all null.
 */
package com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.data

import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.CurrentUser
import com.dranotix.tickets.newarchitecture.assign.common.ui.isEqualsTo
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.network.model.AssignSecureTicket

data class AssignEntity (
    val id: String,
    val ticketId: String,
    val eventId: String,
    val type: Type,
) {
    data class Person (
        val firstName: String?,
        val lastName: String?,
        val email: String?,
        val phone: String?,
    )

    enum class STATUS {
        AVAILABLE,
        NOT_AVAILABLE,
        PENDING,
        ACCEPTED,
        SCANNED,
    }

    /**
     * Sender keeps the assignment status and the person it went to; Receiver keeps only the person
     * shown as owner.
     */
    sealed class Type {

        data class Sender (
            val status: STATUS,
            val assignee: Person,
            val isDependant: Boolean,
            val assignType: String?,
        ) : Type()

        data class Receiver (
            val owner: Person,
            val isDependant: Boolean,
        ) : Type()
    }
}

/**
 * The sender check comes first, so a record with both a sender and a recipient always maps to a
 * Receiver.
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
            owner = AssignEntity.Person(
                firstName = it.firstName,
                lastName = it.lastName,
                email = it.email,
                phone = it.phone
            ),
            isDependant = this.dependant
        )
    } ?: run {
        // Copying these into locals lets the null checks below smart-cast recipient.
        val assignType = this.assignType
        val recipient = this.recipient

        // Matching uses isEqualsTo on email or phone, and one match is enough. A recipient under
        // assignType "SELF" is never matched here, so it falls through to Sender. With recipient
        // null, the else branch is reached and every owner field comes out null.
        when {
            // The current user is the recipient of a non-self assignment
            assignType != null && assignType != "SELF" && recipient != null && (
                    recipient.email.isEqualsTo(
                        currentUser.email
                    ) || recipient.phone.isEqualsTo(
                        currentUser.phone
                    )
                    ) -> AssignEntity.Type.Receiver(
                owner = AssignEntity.Person(
                    firstName = null,
                    lastName = null,
                    email = null,
                    phone = null
                ),
                isDependant = this.dependant
            )

            recipient != null -> AssignEntity.Type.Sender(
                status = when {
                    // The status comparison ignores case, so "Pending" maps to PENDING. Any string
                    // outside these four maps to NOT_AVAILABLE.
                    this.status.equals("available", ignoreCase = true) -> AssignEntity.STATUS.AVAILABLE
                    this.status.equals("pending", ignoreCase = true) -> AssignEntity.STATUS.PENDING
                    this.status.equals("accepted", ignoreCase = true) -> AssignEntity.STATUS.ACCEPTED
                    this.status.equals("scanned", ignoreCase = true) -> AssignEntity.STATUS.SCANNED
                    else -> AssignEntity.STATUS.NOT_AVAILABLE
                },
                assignee = AssignEntity.Person(
                    firstName = recipient.firstName,
                    lastName = recipient.lastName,
                    email = recipient.email,
                    phone = recipient.phone
                ),
                isDependant = this.dependant,
                assignType = this.assignType,
            )

            else -> AssignEntity.Type.Receiver(
                owner = AssignEntity.Person(
                    recipient?.firstName,
                    lastName = recipient?.lastName,
                    email = recipient?.email,
                    phone = recipient?.phone
                ),
                isDependant = this.dependant
            )
        }
    }
)
