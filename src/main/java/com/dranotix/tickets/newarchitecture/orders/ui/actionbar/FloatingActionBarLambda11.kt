/*
 * Holds a composable that draws FloatingActionBar in the TransferSellUpgrade state: the first two
 * ButtonState values are true and true, and the third is false and false.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.actionbar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

internal object FloatingActionBarLambda11 {
  /**
   * The action handler is a remembered no-op, so the bar gets the same function instance on every
   * recomposition.
   */
  internal val lambda11: @Composable () -> Unit = {
    FloatingActionBar(
        FloatingActionBarState.TransferSellUpgrade(
            FloatingActionBarState.ButtonState(true, true),
            FloatingActionBarState.ButtonState(true, true),
            FloatingActionBarState.ButtonState(false, false)),
        remember<(OrderAction) -> Unit> { {} })
  }
}
