/*
 * Binds one order to the more-actions handler, giving a no-argument callback that passes that
 * order when it is invoked.
 */
package com.dranotix.tickets.newarchitecture.orders.ui

import com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.OrderUIItem

internal class OrderMoreActionsCallback(
    private val onOrderMoreActionsClick: (OrderUIItem) -> Unit,
    private val order: OrderUIItem,
) : () -> Unit {
    override fun invoke() = onOrderMoreActionsClick(order)
}
