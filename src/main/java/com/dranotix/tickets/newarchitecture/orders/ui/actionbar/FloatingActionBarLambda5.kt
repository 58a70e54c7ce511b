/*
 * Holds a composable that draws FloatingActionBar in the TransferSellUpgrade state with every flag
 * true except the first flag of the third ButtonState.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.actionbar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

internal object FloatingActionBarLambda5 {
  /**
   * The remembered empty handler makes every OrderAction from this bar do nothing.
   */
  internal val lambda5: @Composable () -> Unit = {
    FloatingActionBar(
        FloatingActionBarState.TransferSellUpgrade(
            FloatingActionBarState.ButtonState(true, true),
            FloatingActionBarState.ButtonState(true, true),
            FloatingActionBarState.ButtonState(false, true)),
        remember<(OrderAction) -> Unit> { {} })
  }
}
