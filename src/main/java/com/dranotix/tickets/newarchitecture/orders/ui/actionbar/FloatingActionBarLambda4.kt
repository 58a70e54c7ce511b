/*
 * Holds a composable that draws FloatingActionBar in the TransferSellUpgrade state with every flag
 * true except the first flag of the second ButtonState.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.actionbar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

internal object FloatingActionBarLambda4 {
  /**
   * The action handler is a remembered no-op, so the same instance is reused on each
   * recomposition.
   */
  internal val lambda4: @Composable () -> Unit = {
    FloatingActionBar(
        FloatingActionBarState.TransferSellUpgrade(
            FloatingActionBarState.ButtonState(true, true),
            FloatingActionBarState.ButtonState(false, true),
            FloatingActionBarState.ButtonState(true, true)),
        remember<(OrderAction) -> Unit> { {} })
  }
}
