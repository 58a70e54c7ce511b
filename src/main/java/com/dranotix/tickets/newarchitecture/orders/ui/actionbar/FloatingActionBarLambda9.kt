/*
 * Holds a composable that draws FloatingActionBar in the TransferSellUpgrade state with every flag
 * true except the second flag of the first ButtonState.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.actionbar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

internal object FloatingActionBarLambda9 {
  /**
   * The remembered empty handler takes each OrderAction and drops it, so the bar's taps have no
   * effect.
   */
  internal val lambda9: @Composable () -> Unit = {
    FloatingActionBar(
        FloatingActionBarState.TransferSellUpgrade(
            FloatingActionBarState.ButtonState(true, false),
            FloatingActionBarState.ButtonState(true, true),
            FloatingActionBarState.ButtonState(true, true)),
        remember<(OrderAction) -> Unit> { {} })
  }
}
