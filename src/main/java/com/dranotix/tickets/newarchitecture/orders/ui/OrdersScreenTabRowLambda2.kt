/*
 * Renders OrdersScreenTabRow with 0, a no-op callback and a plain Modifier.
 */
package com.dranotix.tickets.newarchitecture.orders.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal object OrdersScreenTabRowLambda2 {
    @Composable
    operator fun invoke() {
        OrdersScreenTabRow(0, {}, Modifier)
    }
}
