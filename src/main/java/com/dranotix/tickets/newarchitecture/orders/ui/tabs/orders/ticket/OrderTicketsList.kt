/*
 * Stacks ticket rows in a centered column with medium theme spacing, and puts a resale banner
 * first when hasAnySoldTicket is true; every row passes its action intents to the caller's
 * handler.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.OrdersViewModel
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.dranotix.tickets.newarchitecture.orders.ui.alertbanners.ResaleBanner
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

@Composable
fun OrderTicketsList(
    tickets: List<TicketUIItem>,
    onTicketActionClick: (OrdersViewModel.Intent) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(
            TicketsSDKTheme.spacings.medium
        ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Checked once for the whole list, so the banner shows at most once.
        if (tickets.hasAnySoldTicket()) {
            ResaleBanner()
        }
        // Rows keep list order; an empty list renders none.
        tickets.forEach { ticket ->
            TicketListItem(ticket = ticket, onTicketActionClick)
        }
    }

}
