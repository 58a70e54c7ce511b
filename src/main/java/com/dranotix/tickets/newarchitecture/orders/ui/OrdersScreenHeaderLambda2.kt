/*
 * Renders OrdersScreenHeader with the same fixed arguments as OrdersScreenHeaderLambda1, including
 * a no-op trailing callback.
 */
package com.dranotix.tickets.newarchitecture.orders.ui

import androidx.compose.runtime.Composable

internal object OrdersScreenHeaderLambda2 {
    @Composable
    operator fun invoke() {
        OrdersScreenHeader("", "Tue, 19 Aug 2025 13:00", "Test Event - Host Safetix Football Game 10", "Presence Stadium", 2, false) {}
    }
}
