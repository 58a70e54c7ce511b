package com.dranotix.tickets.newarchitecture.orders.ui.transfer

import androidx.compose.runtime.Composable
import androidx.fragment.app.FragmentManager

import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.transfer.TmxTransferDialogView

@Composable
fun TicketsTransferScreen(
    fragmentManager: FragmentManager,
    transferableTickets: List<TmxEventTicketsResponseBody.EventTicket>,
    isTransferEnabled: Boolean
) {
    // Showing happens during composition, so each recomposition shows another dialog. The tag
    // comes from the dialog instance itself.
    TmxTransferDialogView.getInstance(
        transferableTickets,
        isTransferEnabled
    ).apply {
        show(fragmentManager, tag)
    }
}
