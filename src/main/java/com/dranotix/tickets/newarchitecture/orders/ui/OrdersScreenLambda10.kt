/*
 * Renders ErrorContent with three no-op callbacks and false as its final flag.
 */
package com.dranotix.tickets.newarchitecture.orders.ui

import androidx.compose.runtime.Composable

internal object OrdersScreenLambda10 {
    @Composable
    operator fun invoke() {
        ErrorContent({}, {}, {}, false)
    }
}
