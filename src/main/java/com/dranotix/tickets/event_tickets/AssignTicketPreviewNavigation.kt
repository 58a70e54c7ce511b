/*
 * Connects the ticket preview's three actions to the rest of the tickets screen. The assign action
 * converts the event's tickets into an assignment in progress and starts AssignSenderActivity with
 * it. The barcode action calls the presenter that the variant view holds. The ticket-details
 * action only runs the callback passed in. The variant view supplies both the PSDK bridge and the
 * presenter, and they are read from it each time an action runs.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import androidx.lifecycle.lifecycleScope
import com.dranotix.tickets.assign.toAssignInProgress
import com.dranotix.tickets.newarchitecture.assign.app.AssignSenderActivity
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.model.EventUI
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.navigation.TicketPreviewNavigation
import kotlinx.coroutines.launch

class AssignTicketPreviewNavigation(
    private val variantView: TmxSingleTicketVariantView,
    private val context: Context,
    private val event: EventUI,
    private val eventTickets: List<TmxEventTicketsResponseBody.EventTicket>,
    private val shouldUseAlternateDependentMessage: Boolean,
    private val assignToDependentEnabled: Boolean,
    private val ticketDetailsTapped: () -> Unit,
) : TicketPreviewNavigation {

    override fun openAssignFlow() {
        // The bridge is read when the action runs, not when this object is built, so the value is
        // the one the view holds at that moment.
        val psdkBridge = variantView.psdkBridge

        context.startActivity(
            AssignSenderActivity.editAssign(
                context,
                event,
                (eventTickets.toAssignInProgress(
                    psdkBridge,
                    context.resources,
                    shouldUseAlternateDependentMessage,
                    assignToDependentEnabled,
                ))
            )
        )
    }

    override fun openBarcodeScreen() {
        // The launch is tied to the fragment view's lifecycle scope, so the presenter call is
        // cancelled if that view is destroyed before it finishes.
        variantView.singleTicketView.viewLifecycleOwner.lifecycleScope.launch {
            variantView.singleTicketView.mPresenter.viewBarcodeTapped()
        }
    }

    override fun openTicketDetailsScreen() {
        ticketDetailsTapped()
    }
}
