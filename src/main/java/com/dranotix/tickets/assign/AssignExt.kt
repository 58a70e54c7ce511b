/*
 * Builds the sender-side assign screen state from ticket responses. toAssignInProgress first drops
 * tickets for which the current user is the named recipient of an assignment to someone else. It
 * then puts non-dependant assignments first and keeps one ticket per id. Each remaining assigned
 * ticket becomes either the user's own ticket, one of the user's other tickets, or an assignee
 * carrying its dependant tickets. mapToUI renders each ticket's seat title and statuses.
 * mapToTmxEventDate adapts a pending-assign date to the event list date type and leaves the end
 * and override fields null.
 */
package com.dranotix.tickets.assign

import android.content.res.Resources
import com.dranotix.tickets.R
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.PSDKBridge
import com.dranotix.tickets.newarchitecture.assign.common.ui.isEqualsTo
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.model.AssignInProgressUI
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.model.TicketUI
import com.dranotix.tickets.newarchitecture.events.data.pendingtransfers.assigns.ApiPendingAssignDetails

/**
 * True only when the assignment type contains OTHER, ignoring case, and the recipient's email or
 * phone equals the given one exactly, with both sides non-blank. Example: type "other" with a
 * matching email gives true; type SELF always gives false.
 */
fun TmxEventTicketsResponseBody.EventTicket.isRecipient(
    phone: String?,
    email: String?,
): Boolean {
    if (assign?.assignType?.uppercase()?.contains("OTHER") == true) {
        val mail = assign?.recipient?.email
        val recipientPhone = assign?.recipient?.phone
        if (!email.isNullOrBlank() && !mail.isNullOrBlank() && mail == email) {
            return true
        }
        if (!phone.isNullOrBlank() && !recipientPhone.isNullOrBlank() && recipientPhone == phone) {
            return true
        }
        return false
    } else return false
}

/**
 * Fields that pending-assign details lack are passed as null: end date, time and offsets, status,
 * override texts and display text.
 */
fun ApiPendingAssignDetails.EventDate.mapToTmxEventDate() =
    TmxEventListResponseBody.EventDate(
        this.multiDay,
        this.datetime,
        mEndDateTime = null,
        this.date,
        mEndDate = null,
        this.time,
        mEndTime = null,
        this.hasDateOverride,
        this.hasTimeOverride,
        this.duration,
        this.timezone,
        mStatus = null,
        this.datetimeUtc,
        mEndDatetimeUtc = null,
        this.datetimeOffset,
        mEndDateTimeOffset = null,
        this.endApproximate,
        mDateOverrideText = null,
        mTimeOverrideText = null,
        mDisplayDateTime = null
    )

/**
 * The title fills the seat string with section, row and seat, each replaced by a dash when null or
 * empty.
 */
fun TmxEventTicketsResponseBody.EventTicket.mapToUI(
    resources: Resources,
    alternateDependentMessaging: Boolean,
    assignToDependentEnabled: Boolean
) =
    TicketUI(
        id = mTicketId ?: "",
        title = resources.getString(
            R.string.tickets_assign_seat_information,
            mSectionLabel.let {
                if (it.isNullOrEmpty()) "-" else it
            },
            mRowLabel.let {
                if (it.isNullOrEmpty()) "-" else it
            },
            mSeatLabel.let {
                if (it.isNullOrEmpty()) "-" else it
            }
        ),
        transferStatus = when (transferStatus) {
            // Only AVAILABLE stays available; every other transfer status, and a missing one, is
            // shown as ineligible.
            TmxEventTicketsResponseBody.EventTicket.TransferStatus.AVAILABLE -> TicketUI.Status.AVAILABLE
            TmxEventTicketsResponseBody.EventTicket.TransferStatus.NOT_AVAILABLE,
            TmxEventTicketsResponseBody.EventTicket.TransferStatus.INELIGIBLE,
            TmxEventTicketsResponseBody.EventTicket.TransferStatus.PENDING,
            TmxEventTicketsResponseBody.EventTicket.TransferStatus.COMPLETE,
            null -> TicketUI.Status.INELIGIBLE
        },
        status = when (assignStatus) {
            // Assign status follows the same rule: only AVAILABLE stays available, and null
            // becomes ineligible.
            TmxEventTicketsResponseBody.EventTicket.AssignStatus.AVAILABLE -> TicketUI.Status.AVAILABLE
            TmxEventTicketsResponseBody.EventTicket.AssignStatus.NOT_AVAILABLE,
            null -> TicketUI.Status.INELIGIBLE
        },
        isAttended = isAttended,
        isArchtics = source == EventSource.ARCHTICS,
        isGroupAdmin = groupAdmin,
        shouldUseAlternateDependentMessage = alternateDependentMessaging,
        assignToDependentEnabled = assignToDependentEnabled
    )

fun List<TmxEventTicketsResponseBody.EventTicket>.toAssignInProgress(
    psdkBridge: PSDKBridge,
    resources: Resources,
    alternateDependentMessaging: Boolean,
    assignToDependentEnabled: Boolean
): AssignInProgressUI {
    var assignOperationUI: AssignInProgressUI.AssignOperationUI? = null
    var myTicket: TicketUI? = null
    val othersTickets = mutableListOf<TicketUI>()
    val assignees = mutableListOf<AssignInProgressUI.AssigneeUI>()
    // The current user is read once here for the filter; the ownership check below reads it again
    // for each ticket.
    val currentUser = psdkBridge.getCurrentUser()

    this.filter {
        !it.isRecipient(phone = currentUser.phone, email = currentUser.email)
    }.sortedByDescending {
        it.assign != null && !it.assign!!.dependant
    }.distinctBy {
        it.mTicketId
    }.forEach { ticket ->
        ticket.assign?.let { assign ->
            assign.recipient?.let { eventTicketRecipient ->
                val ui = ticket.mapToUI(resources, alternateDependentMessaging = alternateDependentMessaging, assignToDependentEnabled = assignToDependentEnabled)

                // Tickets without an assignment or recipient are skipped. A ticket counts as the
                // user's when it is self-assigned, or when the recipient's email or phone matches
                // the current user via isEqualsTo.
                val isMine = assign.assignType == "SELF" ||
                    eventTicketRecipient.email isEqualsTo psdkBridge.getCurrentUser().email ||
                    eventTicketRecipient.phone isEqualsTo psdkBridge.getCurrentUser().phone
                // Only the first non-dependant ticket of the user becomes myTicket and sets the
                // leader operation, whose second value is empty. Later own tickets and dependant
                // ones go to othersTickets.
                if (isMine && !assign.dependant && myTicket == null) {
                    assignOperationUI =
                        AssignInProgressUI.AssignOperationUI(assign.id, "")
                    myTicket = ui
                } else if(isMine){
                    othersTickets.add(ui)
                } else{
                    // Contact info prefers a non-blank phone, then the email, then an empty
                    // string, and the type is PHONE exactly when the phone is non-blank. Example:
                    // a blank phone with an email set gives the email and MAIL.
                    val contactInfo = eventTicketRecipient.phone?.takeIf { it.isNotBlank() } ?: eventTicketRecipient.email ?: ""
                    val contact = AssignInProgressUI.ContactUI(
                        eventTicketRecipient.firstName ?: "",
                        eventTicketRecipient.lastName ?: "",
                        contactInfo,
                        if (!eventTicketRecipient.phone.isNullOrBlank()) AssignInProgressUI.ContactUI.Type.PHONE
                        else AssignInProgressUI.ContactUI.Type.MAIL
                    )
                    // Any status other than accepted, compared ignoring case, counts as pending.
                    val status = if (assign.status.equals("accepted", true))
                        AssignInProgressUI.AssigneeUI.Status.ACCEPTED
                    else AssignInProgressUI.AssigneeUI.Status.PENDING

                    val aOp = AssignInProgressUI.AssignOperationUI(assign.id, "")

                    // A dependant ticket joins the first assignee whose contact info matches,
                    // ignoring case. With no match the ticket is dropped, and the status and
                    // operation built above go unused.
                    if (assign.dependant) {
                        val index = assignees.indexOfFirst {
                            it.contact!!.info.equals(contact.info, true)
                        }
                        if (index != -1) {
                            val assignee = assignees[index]
                            // The list is copied and the entry replaced through copy, so the
                            // stored assignee is updated without mutating the earlier list.
                            val dependantTickets = assignee.dependantTickets!!.toMutableList()
                            dependantTickets.add(ui)
                            assignees[index] = assignee.copy(dependantTickets = dependantTickets)
                        }
                    } else {
                        // Each non-dependant assignment adds a new assignee with an empty
                        // dependant list, even when its contact matches an earlier one.
                        assignees.add(
                            AssignInProgressUI.AssigneeUI(
                                contact,
                                ui,
                                status,
                                mutableListOf(),
                                aOp
                            )
                        )
                    }
                }
            }
        }
    }

    // Leader and myTicket stay null when the user has no non-dependant ticket of their own.
    return AssignInProgressUI(
        leader = assignOperationUI,
        myTicket = myTicket,
        othersTickets = othersTickets,
        assignees = assignees
    )
}
