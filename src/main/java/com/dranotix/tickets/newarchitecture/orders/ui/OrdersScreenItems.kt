/*
 * Two composables of the orders list that hand their data to lower-level composables: an order
 * goes to OrderContent, and a suppressed venue goes to VenueSuppressionBanner.
 */
package com.dranotix.tickets.newarchitecture.orders.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.dranotix.tickets.event_tickets.TmxSuppressedVenueStatus
import com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.OrderContent
import com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.OrderUIItem
import com.dranotix.tickets.newarchitecture.orders.ui.venuesuppression.VenueSuppressionBanner
import com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.EventInfo
import com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.OrdersViewModel
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

/** One order of the list: its header, whose more button opens the order details, and its tickets. */
@Composable
internal fun OrderItem(
    order: OrderUIItem,
    onIntent: (OrdersViewModel.Intent) -> Unit,
    onOrderClick: (OrderUIItem) -> Unit,
) {
    // Ticket actions go straight to onIntent. The more-actions callback is remembered with
    // onOrderClick and order as keys, so it is rebuilt only when one of them changes.
    OrderContent(
        order.id,
        order.tickets,
        order.showOrderId,
        order.hideOrderInfo,
        onTicketActionClick = onIntent,
        onOrderMoreActionsClick = remember(onOrderClick, order) { OrderMoreActionsCallback(onOrderClick, order) },
    )
}

/** The banner of a suppressed venue, whose button opens the partner app's link. */
@Composable
internal fun SuppressedVenueBanner(
    eventInfo: EventInfo,
    onOpenWebpage: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Precondition: the event's venueSuppressionStatus must be TmxSuppressedVenue. The cast throws
    // ClassCastException for any other status, so callers should show this banner only for a
    // suppressed venue.
    VenueSuppressionBanner(
        nextDeepLink = (eventInfo.info.venueSuppressionStatus as TmxSuppressedVenueStatus.TmxSuppressedVenue).appUrl,
        onGoToPartnerAppClicked = onOpenWebpage,
        modifier = modifier
            .fillMaxWidth()
            .padding(TicketsSDKTheme.spacings.medium),
    )
}
