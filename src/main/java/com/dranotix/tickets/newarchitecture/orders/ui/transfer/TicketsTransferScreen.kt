package com.dranotix.tickets.newarchitecture.orders.ui.transfer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.fragment.app.FragmentManager

import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.transfer.TmxTransferDialogView

@Composable
fun TicketsTransferScreen(
    fragmentManager: FragmentManager,
    transferableTickets: List<TmxEventTicketsResponseBody.EventTicket>,
    isTransferEnabled: Boolean
) {
    // Showing happens once when the screen enters the composition, not on each recomposition. The tag
    // comes from the dialog instance itself.
    LaunchedEffect(Unit) {
        TmxTransferDialogView.getInstance(
            transferableTickets,
            isTransferEnabled
        ).apply {
            show(fragmentManager, tag)
        }
    }
}
