/*
 * Renders LoadingSkeleton with no arguments.
 */
package com.dranotix.tickets.newarchitecture.orders.ui

import androidx.compose.runtime.Composable

internal object OrdersScreenLambda6 {
    @Composable
    operator fun invoke() {
        LoadingSkeleton()
    }
}
