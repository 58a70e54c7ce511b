/*
 * Renders OrdersScreenHeader like the other header samples, but passes null as the second
 * argument.
 */
package com.dranotix.tickets.newarchitecture.orders.ui

import androidx.compose.runtime.Composable

internal object OrdersScreenHeaderLambda3 {
    @Composable
    operator fun invoke() {
        OrdersScreenHeader("", null, "Test Event - Host Safetix Football Game 10", "Presence Stadium", 2, false) {}
    }
}
