/*
 * Renders one order as a vertical block: an optional header with the order id, a ticket count and
 * a more-actions button, then the list of tickets. OrderContent decides from hideOrderInfo whether
 * the header appears and passes tickets.size to OrderHeader as the count. Ticket action intents go
 * unchanged to OrderTicketsList. The functions keep no state of their own, so every click leaves
 * through the two callbacks. The previews wrap the content in TicketsSDKTheme with an empty ticket
 * list.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket.OrderTicketsList
import com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket.TicketUIItem
import com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.OrdersViewModel
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

@Composable
internal fun OrderContent(
    orderId: String,
    tickets: List<TicketUIItem>,
    showOrderId: Boolean,
    hideOrderInfo: Boolean,
    onTicketActionClick: (OrdersViewModel.Intent) -> Unit,
    onOrderMoreActionsClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Padding comes before background in the chain, so the start and top insets stay outside the
    // surface-colored area rather than being painted.
    Column(
        modifier = modifier
            .padding(start = TicketsSDKTheme.spacings.medium, top = TicketsSDKTheme.spacings.xlarge)
            .background(
                color = TicketsSDKTheme.colors.surface,
                shape = RectangleShape
            )
    ) {
        // When hideOrderInfo is true, only the ticket list is drawn, so the more-actions callback
        // cannot be reached from here.
        if (!hideOrderInfo) {
            OrderHeader(
                orderId = orderId,
                showOrderId = showOrderId,
                ticketCount = tickets.size,
                onMoreActionsClick = onOrderMoreActionsClick
            )
        }
        // Only the list gets end padding, so the header's icon button sits flush with the right
        // edge while the tickets are inset.
        OrderTicketsList(
            tickets,
            onTicketActionClick,
            Modifier
                .padding(end = TicketsSDKTheme.spacings.medium)
        )
    }
}

@Composable
private fun OrderHeader(
    orderId: String,
    showOrderId: Boolean,
    ticketCount: Int,
    onMoreActionsClick: () -> Unit
) {
    Row(
        modifier = Modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the text column all width left after the icon button, keeping the
        // button pinned to the end of the row.
        Column(modifier = Modifier.weight(1f)) {
            // With showOrderId the order id line is the large title and the count becomes a small
            // secondary subtitle; without it the count string alone takes the title style.
            if (showOrderId) {
                Text(
                    text = stringResource(
                        R.string.orders_screen_order_content_header_title_one,
                        orderId
                    ),
                    style = TicketsSDKTheme.typography.titleLarge,
                    color = TicketsSDKTheme.colors.onSurface
                )
                Text(
                    text = stringResource(
                        R.string.orders_screen_order_content_header_title_two,
                        ticketCount
                    ),
                    style = TicketsSDKTheme.typography.bodySmall,
                    color = TicketsSDKTheme.colors.secondary,
                    modifier = Modifier.padding(bottom = TicketsSDKTheme.spacings.small)
                )
            } else {
                Text(
                    text = stringResource(
                        R.string.orders_screen_order_content_header_title_two,
                        ticketCount
                    ),
                    style = TicketsSDKTheme.typography.titleLarge,
                    color = TicketsSDKTheme.colors.onSurface
                )
            }
        }
        Spacer(modifier = Modifier.size(TicketsSDKTheme.spacings.xxsmall))
        IconButton(onClick = onMoreActionsClick) {
            Icon(
                painter = painterResource(R.drawable.options),
                contentDescription = if (showOrderId) {
                    stringResource(
                        R.string.orders_screen_order_content_more_options_button_content_description,
                        orderId
                    )
                } else {
                    null
                }
            )
        }
    }
}

@Preview
@Composable
fun OrderContentPreview() {
    TicketsSDKTheme {
        // With an empty ticket list the header shows a count of 0 and the list draws nothing.
        OrderContent(
            orderId = "2287162371723712",
            tickets = emptyList(),
            showOrderId = true,
            hideOrderInfo = false,
            onOrderMoreActionsClick = {},
            onTicketActionClick = {}
        )
    }
}

@Preview
@Composable
fun PreviewOrderContentDarkMode() {
    TicketsSDKTheme {
        OrderContent(
            orderId = "2287162371723712",
            tickets = emptyList(),
            showOrderId = true,
            hideOrderInfo = false,
            onOrderMoreActionsClick = {},
            onTicketActionClick = {}
        )
    }
}
