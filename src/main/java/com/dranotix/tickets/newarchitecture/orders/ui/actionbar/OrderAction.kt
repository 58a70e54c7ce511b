/*
 * Lists the four order actions as singleton objects, so a when over them can be exhaustive.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.actionbar

sealed interface OrderAction {
    data object Transfer : OrderAction
    data object Sell : OrderAction
    data object Manage : OrderAction
    data object Upgrade : OrderAction
}
