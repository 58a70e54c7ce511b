/*
 * Links two views to the shared MoreTicketActionsFlow and converts between ticket lists and ticket
 * IDs. The seat selection view reacts to SelectSeats by selecting seats and dispatching
 * OnSeatsSelected, which becomes MoveNext. The transfer dialog reacts to MoveNext by advancing a
 * screen and dispatching OnNextClicked, which resets the state.
 */
package com.dranotix.tickets.moreticketactions

import androidx.lifecycle.lifecycleScope

import com.dranotix.tickets.common.TmxSpecificSeatSelectionView
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.transfer.TmxTransferDialogView

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Subscribes to the [MoreTicketActionsFlow] to observe state changes and respond by selecting
 * the required seats based on the events in the flow's state.
 *
 * This function should be called from a [TmxSpecificSeatSelectionView] to handle seat selection logic.
 *
 * It collects the current [MoreTicketActionsState] from the flow and checks if the seat selection
 * state is [MoreTicketActionsState.SeatSelectionState.SelectSeats]. If so:
 * - It retrieves the transferable selected seats for the selected events.
 * - For each entry, it triggers seat selection within the view.
 * - Finally, it dispatches a [MoreTicketActionsEvent.OnSeatsSelected] event back to the flow.
 */
internal fun TmxSpecificSeatSelectionView.subscribeMoreTicketActions() {
    // Waits until the lifecycle is at least CREATED before collecting, and collectLatest cancels
    // any unfinished pass when a newer state arrives.
    lifecycleScope.launchWhenCreated {
        MoreTicketActionsFlow.moreTicketActionsState.collectLatest {
            val seatSelectionState = it.seatSelectionState
            if (seatSelectionState is MoreTicketActionsState.SeatSelectionState.SelectSeats) {
                getTransferableSelectedSeatsForMoreTicketActionsFlow(seatSelectionState.selectedEvents)
                    .forEach { selectedSeats ->
                        selectSeatsFromMoreTicketActionsFlow(selectedSeats.key, selectedSeats.value)
                    }
                // This is dispatched only after every entry is selected. It turns the state into
                // MoveNext, which no longer matches SelectSeats, so this collector does not run
                // the selection again.
                MoreTicketActionsFlow.dispatch(MoreTicketActionsEvent.OnSeatsSelected)
            }
        }
    }
}
/**
 * Collects the [MoreTicketActionsFlow] state and, once the seat selection state is
 * [MoreTicketActionsState.SeatSelectionState.MoveNext], moves the transfer dialog to its next
 * screen and dispatches [MoreTicketActionsEvent.OnNextClicked].
 */
internal fun TmxTransferDialogView.subscribeMoreTicketActions()
{
    viewLifecycleOwner.lifecycleScope.launch {
        MoreTicketActionsFlow.moreTicketActionsState.collectLatest {
            val seatSelectionState = it.seatSelectionState
            if (seatSelectionState is MoreTicketActionsState.SeatSelectionState.MoveNext) {
                nextScreen()
                MoreTicketActionsFlow.dispatch(MoreTicketActionsEvent.OnNextClicked)
            }
        }
    }
}
internal fun List<TmxEventTicketsResponseBody.EventTicket>.getEventTicketsFromTicketIds(eventIds: List<String>) : List<TmxEventTicketsResponseBody.EventTicket>{
    // Keeps tickets whose mTicketId appears in eventIds, in this list's order. A null or unmatched
    // id drops the ticket, and duplicate ids never duplicate a ticket.
    return this.filter { eventTicket ->
        eventTicket.mTicketId.let { eventIds.contains(it) }
    }
}

internal fun List<TmxEventTicketsResponseBody.EventTicket>.getTicketIdsFromEventTickets(): java.util.ArrayList<String> {
    return ArrayList(
        this.map {
            // Null or blank ids become empty strings so the result keeps one entry per ticket, in
            // the same positions; for example, ids "A", null and " " give ["A", "", ""].
            it.mTicketId?.takeIf {  ticketId -> ticketId.isNotBlank() } ?: ""
        }
    )
}
