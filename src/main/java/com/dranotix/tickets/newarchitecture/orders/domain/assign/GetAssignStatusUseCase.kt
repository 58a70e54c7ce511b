/*
 * Decides which AssignStatus an event gets from its tickets, the current user and config flags.
 * The invoke method reads the user from psdkBridge, finds tickets that already carry a recipient
 * the user did not receive, and maps every ticket to UI form. It then chooses InProgress, New or
 * Disabled. Both Enabled results build the same EventUI, and only InProgress also builds edit data
 * from the full ticket list.
 */
package com.dranotix.tickets.newarchitecture.orders.domain.assign

import android.content.Context
import com.dranotix.tickets.assign.isRecipient
import com.dranotix.tickets.assign.mapToUI
import com.dranotix.tickets.assign.toAssignInProgress
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListModel.EventInfo
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.PSDKBridge
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.model.EventUI
import com.dranotix.tickets.newarchitecture.eventdetails.EventDetails

class GetAssignStatusUseCase(
    private val psdkBridge: PSDKBridge,
    private val context: Context,
    private val configManager: ConfigManager
) {

    operator fun invoke(
        eventInfo: EventInfo,
        tickets: List<EventTicket>,
        eventDetails: EventDetails
    ): AssignStatus {
        val currentUser = psdkBridge.getCurrentUser()
        // Keeps only tickets the user neither received nor can still assign. For example, from
        // [AVAILABLE, received by the user, assigned onward], only the last remains.
        val ticketsAsRecipient =
            tickets.filterNot {
                it.isRecipient(
                    currentUser.phone,
                    currentUser.email,
                ) || it.assignStatus == EventTicket.AssignStatus.AVAILABLE
            }
        // An assignment counts as pending when any remaining ticket has a non-blank recipient
        // email or phone. A ticket whose recipient has neither does not count.
        val ticketsIsInPendingAssignStatus = ticketsAsRecipient.any {
            !it.assign?.recipient?.email.isNullOrBlank() || !it.assign?.recipient?.phone.isNullOrBlank()
        }
        // Maps all tickets, including received and AVAILABLE ones, so the UI list and the
        // isGroupAdmin check cover every ticket.
        val ticketsUi =
            tickets.map { it.mapToUI(context.resources, eventDetails.useAlternateDependentMessaging, eventDetails.assignToDependentEnabled) }
        val eventId = eventInfo.mEventId
        val eventName = eventInfo.mEventName
        // A missing event id or name turns off assignment just as the assignEnabled flag does.
        return if (eventId != null && eventName != null && eventInfo.assignEnabled) {
            when {
                // The pending check comes first, so an event with both a pending assignment and
                // AVAILABLE tickets gets InProgress, not New.
                ticketsIsInPendingAssignStatus -> {
                    AssignStatus.Enabled.InProgress(
                        eventData = EventUI(
                            id = eventId,
                            name = eventName,
                            isBulkCancelEnabled = eventInfo.mSource == EventSource.HOST,
                            isGroupAdmin = ticketsUi.any { it.isGroupAdmin },
                            shouldUseAlternateDependentMessage = eventDetails.useAlternateDependentMessaging,
                            isTransferEnabled = configManager.isTransferEnabled,
                            tickets = ticketsUi,
                            assignToDependentEnabled = eventDetails.assignToDependentEnabled
                        ),
                        editAssignData = tickets.toAssignInProgress(
                            psdkBridge = psdkBridge,
                            context.resources,
                            eventDetails.useAlternateDependentMessaging,
                            eventDetails.assignToDependentEnabled
                        )
                    )
                }

                // Reached only when nothing is pending. If no ticket is AVAILABLE either, for
                // example when every ticket was received by the user, the result is Disabled.
                tickets.any {  it.assignStatus == EventTicket.AssignStatus.AVAILABLE } -> AssignStatus.Enabled.New(
                    eventData = EventUI(
                        id = eventId,
                        name = eventName,
                        isBulkCancelEnabled = eventInfo.mSource == EventSource.HOST,
                        isGroupAdmin = ticketsUi.any { it.isGroupAdmin },
                        shouldUseAlternateDependentMessage = eventDetails.useAlternateDependentMessaging,
                        isTransferEnabled = configManager.isTransferEnabled,
                        tickets = ticketsUi,
                        assignToDependentEnabled = eventDetails.assignToDependentEnabled
                    ),
                )

                else -> AssignStatus.Disabled
            }

        } else AssignStatus.Disabled
    }
}
