package com.dranotix.tickets.newarchitecture.orders.ui

import androidx.compose.runtime.Composable
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

/** Wraps the orders content of [OrdersActivity] in the SDK theme, keeping the theme's default first argument. */
internal class OrdersActivityOnCreateTheme(
    private val activity: OrdersActivity,
    private val eventInfo: TmxEventListModel.EventInfo
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Only content is named, so TicketsSDKTheme keeps its default first argument; a new
        // content object is built on each composition.
        TicketsSDKTheme(
            content = { OrdersActivityOnCreateContent(activity, eventInfo)() }
        )
    }
}
