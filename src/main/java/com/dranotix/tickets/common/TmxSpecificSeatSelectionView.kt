/*
 * Lists the tickets from a stored ticket file as checkable seat rows and keeps the selection
 * inside one group: the order id, or the event id when there is none. Every change goes through
 * onSeatGroupSelected. That includes taps, the preselected ids from the arguments and the
 * more-ticket-actions calls. It clears the selection when the group changes, then reports the
 * seats and group to a parent TmxTransferDialogView. The selection and group are Compose state, so
 * the checkboxes redraw on each change. The ticket list is set once in onCreate, before
 * onCreateView runs.
 */
package com.dranotix.tickets.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.moreticketactions.subscribeMoreTicketActions
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme
import com.dranotix.tickets.transfer.TmxTransferDialogView
import com.dranotix.tickets.transfer.coveringThePageBelow
import com.dranotix.tickets.util.PresenceSdkFileUtils

/**
 * Seat selection of a transfer: the tickets of the stored list, grouped by order; the seats picked
 * belong to one order (the group), and each change is reported to the transfer dialog.
 */
class TmxSpecificSeatSelectionView : Fragment() {

    enum class TicketOperation { TRANSFER, RESALE }

    private var tickets: List<EventTicket> = emptyList()
    private val selected = mutableStateListOf<EventTicket>()
    /**
     * Group of the current selection; null until the first selection, and sent to the parent with
     * it.
     */
    private val groupKey = mutableStateOf<String?>(null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = requireArguments()
        tickets = PresenceSdkFileUtils.retrieveTicketList(requireContext(), args.getString(ARG_FILE))
        val preselected = args.getStringArrayList(ARG_PRESELECTED).orEmpty()
        // Without a group argument each preselected ticket uses its own group, so ids from two
        // orders leave only the later order's seats: ticket A (order 1) then ticket B (order 2)
        // ends with just B selected under "2".
        tickets.filter { it.mTicketId in preselected }.forEach { onSeatGroupSelected(args.getString(ARG_GROUP) ?: groupOf(it), it, null, null) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                TicketsSDKTheme {
                    Column(Modifier.fillMaxWidth().padding(16.dp)) {
                        tickets.forEach { ticket ->
                            Row(
                                Modifier.fillMaxWidth().clickable { onSeatGroupSelected(groupOf(ticket), ticket, null, null) },
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // The checkbox ignores the value it is given and toggles through
                                // the same path as a row tap, so the two always agree with
                                // selected.
                                Checkbox(ticket in selected, { onSeatGroupSelected(groupOf(ticket), ticket, null, null) })
                                // Missing labels become empty and only the ends are trimmed, so
                                // section "101", no row and seat "5" reads "101  5".
                                Text("${ticket.mSectionLabel.orEmpty()} ${ticket.mRowLabel.orEmpty()} ${ticket.mSeatLabel.orEmpty()}".trim())
                            }
                        }
                    }
                }
            }
        }.coveringThePageBelow()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        subscribeMoreTicketActions()
        // Reports the selection, including seats preselected in onCreate, to the parent dialog
        // once the view exists.
        reportSelection()
    }

    /**
     * Tickets with neither an order id nor an event id all share the empty group.
     */
    private fun groupOf(ticket: EventTicket): String = ticket.mOrderId ?: ticket.mEventId.orEmpty()

    /**
     * Toggles a seat of a group; a seat of another group starts a new selection. With a list of
     * tickets, that list becomes the selection.
     */
    fun onSeatGroupSelected(group: String, ticket: EventTicket, groupName: String?, groupTickets: List<EventTicket>?) {
        // A different group discards the old seats first, so the selection never mixes groups.
        if (groupKey.value != group) {
            selected.clear()
            groupKey.value = group
        }
        when {
            // A given list replaces the selection outright; ticket then only sets the group and is
            // not toggled.
            groupTickets != null -> {
                selected.clear()
                selected.addAll(groupTickets)
            }
            ticket in selected -> selected.remove(ticket)
            else -> selected.add(ticket)
        }
        // Changes made while the fragment is not added are kept, and onViewCreated reports them
        // later.
        if (isAdded) reportSelection()
    }

    /**
     * Sends a copy, so later changes to the state list do not reach the parent; without a
     * TmxTransferDialogView parent nothing is sent.
     */
    private fun reportSelection() {
        (parentFragment as? TmxTransferDialogView)?.setSelectedTickets(selected.toList(), groupKey.value)
    }

    /** The transferable tickets of the given ticket ids, by group. */
    fun getTransferableSelectedSeatsForMoreTicketActionsFlow(ticketIds: List<String>): Map<String, List<EventTicket>> =
        tickets.filter { it.mTicketId in ticketIds }.groupBy { groupOf(it) }

    /**
     * An empty list leaves the selection unchanged; otherwise the list becomes the selection under
     * group, even if its tickets are not among the rows shown.
     */
    fun selectSeatsFromMoreTicketActionsFlow(group: String, groupTickets: List<EventTicket>) {
        groupTickets.firstOrNull()?.let { onSeatGroupSelected(group, it, null, groupTickets) }
    }

    companion object {
        private const val ARG_FILE = "tickets_file"
        private const val ARG_OPERATION = "operation"
        private const val ARG_PRESELECTED = "preselected_ticket_ids"
        private const val ARG_GROUP = "group_key"
        private const val ARG_BULK = "bulk_transfer"

        fun newInstanceWithoutPreselectedSeats(fileName: String, operation: TicketOperation, isBulkTransferEnabled: Boolean) =
            newInstanceWithPreselectedSeats(fileName, operation, null, null, isBulkTransferEnabled)

        /**
         * Null ticketIds or groupKey are stored as nulls, which onCreate reads as no preselection
         * and no fixed group.
         */
        fun newInstanceWithPreselectedSeats(
            fileName: String,
            operation: TicketOperation,
            ticketIds: ArrayList<String>?,
            groupKey: String?,
            isBulkTransferEnabled: Boolean
        ) = TmxSpecificSeatSelectionView().apply {
            arguments = bundleOf(
                ARG_FILE to fileName, ARG_OPERATION to operation, ARG_PRESELECTED to ticketIds, ARG_GROUP to groupKey,
                ARG_BULK to isBulkTransferEnabled
            )
        }
    }
}
