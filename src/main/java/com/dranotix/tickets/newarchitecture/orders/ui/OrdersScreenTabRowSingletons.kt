/*
 * Keeps one composable lambda per tab-row object, so each is reused as a single shared instance;
 * lambda_1 draws nothing.
 */
package com.dranotix.tickets.newarchitecture.orders.ui

import androidx.compose.runtime.Composable

object OrdersScreenTabRowSingletons {
    internal val lambda_1: @Composable () -> Unit = { OrdersScreenTabRowLambda1() }
    internal val lambda_2: @Composable () -> Unit = { OrdersScreenTabRowLambda2() }
    internal val lambda_3: @Composable () -> Unit = { OrdersScreenTabRowLambda3() }
}
