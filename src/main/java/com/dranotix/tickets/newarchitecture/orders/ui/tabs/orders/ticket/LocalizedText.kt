/*
 * Carries a text resource id with its format arguments, empty by default.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

data class LocalizedText(
    val resId: Int,
    val formatArgs: List<Any> = emptyList(),
)
