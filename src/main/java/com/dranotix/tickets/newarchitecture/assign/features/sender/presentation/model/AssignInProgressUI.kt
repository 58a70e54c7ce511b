package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The assign already made for an event, handed to the sender screen to edit it: the owner's own
 * assign (leader), the owner's ticket and dependants, and the other people's assigns.
 */
@Parcelize
data class AssignInProgressUI(
    val leader: AssignOperationUI?,
    val myTicket: TicketUI?,
    val othersTickets: List<TicketUI>?,
    val assignees: List<AssigneeUI>?
) : Parcelable {

    @Parcelize
    data class AssignOperationUI(val id: String, val url: String) : Parcelable

    @Parcelize
    data class ContactUI(
        val firstName: String,
        val lastName: String,
        val info: String,
        val type: Type
    ) : Parcelable {
        enum class Type { PHONE, MAIL }
    }

    @Parcelize
    data class AssigneeUI(
        val contact: ContactUI?,
        val selectedTicket: TicketUI,
        val status: Status,
        val dependantTickets: List<TicketUI>?,
        val assignOperation: AssignOperationUI?
    ) : Parcelable {
        enum class Status { PENDING, ACCEPTED }
    }
}
