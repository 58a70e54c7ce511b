/*
 * Emits no UI when invoked, because its body is empty.
 */
package com.dranotix.tickets.newarchitecture.orders.ui

import androidx.compose.runtime.Composable

internal object OrdersScreenTabRowLambda1 {
    @Composable
    operator fun invoke() {
    }
}
