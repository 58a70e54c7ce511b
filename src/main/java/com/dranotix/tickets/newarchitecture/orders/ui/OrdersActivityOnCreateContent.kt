/*
 * Composable function object that draws OrdersScaffold for the given event, feeding it the
 * activity's view model, its fragment manager and the activity itself.
 */
package com.dranotix.tickets.newarchitecture.orders.ui

import androidx.compose.runtime.Composable
import com.dranotix.tickets.eventlist.TmxEventListModel

/** Screen content of [OrdersActivity]: the orders scaffold for the given event. */
internal class OrdersActivityOnCreateContent(
    private val activity: OrdersActivity,
    private val eventInfo: TmxEventListModel.EventInfo
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // activity.ordersViewModel is read at composition time, so it must be resolvable once this
        // runs.
        OrdersScaffold(
            activity.ordersViewModel,
            eventInfo,
            activity.supportFragmentManager,
            activity
        )
    }
}
