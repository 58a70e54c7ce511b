/*
 * Renders OrdersScreenTabRow with the same arguments as OrdersScreenTabRowLambda2.
 */
package com.dranotix.tickets.newarchitecture.orders.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal object OrdersScreenTabRowLambda3 {
    @Composable
    operator fun invoke() {
        OrdersScreenTabRow(0, {}, Modifier)
    }
}
