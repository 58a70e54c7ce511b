/*
 * Shows a TmxCancelResaleView fragment for one ticket from Compose and forwards its callbacks to
 * the orders view model through a listener.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.listing

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.fragment.app.FragmentManager
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.OrdersViewModel
import com.dranotix.tickets.resale.TmxCancelResaleView

@Composable
fun TicketsCancelListingScreen(
    ordersViewModel: OrdersViewModel,
    fragmentManager: FragmentManager,
    ticketInfo: TmxEventTicketsResponseBody.EventTicket,
) {
    // Keyed on ticketInfo, so the fragment is shown once per ticket value rather than on every
    // recomposition.
    LaunchedEffect(ticketInfo) {
        val fragment =
            TmxCancelResaleView.newInstance(
                ticketInfo,
            )
        fragment.setListener(TicketsCancelListingScreenListener(ordersViewModel))
        fragment.show(fragmentManager, fragment.tag)
    }
}
