/*
 * Keeps one composable lambda per header sample object, so every caller reuses the same function
 * instance instead of building a new one.
 */
package com.dranotix.tickets.newarchitecture.orders.ui

import androidx.compose.runtime.Composable

object OrdersScreenHeaderSingletons {
    internal val lambda_1: @Composable () -> Unit = { OrdersScreenHeaderLambda1() }
    internal val lambda_2: @Composable () -> Unit = { OrdersScreenHeaderLambda2() }
    internal val lambda_3: @Composable () -> Unit = { OrdersScreenHeaderLambda3() }
}
