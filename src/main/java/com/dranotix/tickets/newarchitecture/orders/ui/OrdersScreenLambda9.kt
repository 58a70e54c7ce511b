/*
 * Renders ErrorContent with no-op callbacks and true as its final flag.
 */
package com.dranotix.tickets.newarchitecture.orders.ui

import androidx.compose.runtime.Composable

internal object OrdersScreenLambda9 {
    @Composable
    operator fun invoke() {
        ErrorContent({}, {}, {}, true)
    }
}
