/*
 * Draws one order row in a lazy list. invoke picks the OrderUIItem at the given index and passes
 * its id, tickets and the two display flags to OrderContent. The ticket action handler is
 * forwarded as is, and the more-actions handler is bound to this item through
 * OrderMoreActionsCallback.
 */
package com.dranotix.tickets.newarchitecture.orders.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.OrderContent
import com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.OrderUIItem
import com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.OrdersViewModel

class OrderItemContent(
    private val items: List<OrderUIItem>,
    private val onTicketActionClick: (OrdersViewModel.Intent) -> Unit,
    private val onOrderMoreActionsClick: (OrderUIItem) -> Unit,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(
        itemScope: LazyItemScope,
        index: Int,
    ) {
        // index must be a valid index into the list this instance was built with.
        val item = items[index]

        OrderContent(
            item.id,
            item.tickets,
            item.showOrderId,
            item.hideOrderInfo,
            onTicketActionClick = onTicketActionClick,
            onOrderMoreActionsClick =
                remember(onOrderMoreActionsClick, item) {
                    OrderMoreActionsCallback(onOrderMoreActionsClick, item)
                },
        )
    }
}
