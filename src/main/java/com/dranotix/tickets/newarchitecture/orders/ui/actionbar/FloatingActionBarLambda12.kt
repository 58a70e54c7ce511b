/*
 * Holds a composable that draws FloatingActionBar in the TransferSellUpgrade state with
 * ButtonState flags (true, true), (true, false) and (false, false), in that order.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.actionbar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

internal object FloatingActionBarLambda12 {
  /**
   * An empty lambda in remember takes each OrderAction and ignores it.
   */
  internal val lambda12: @Composable () -> Unit = {
    FloatingActionBar(
        FloatingActionBarState.TransferSellUpgrade(
            FloatingActionBarState.ButtonState(true, true),
            FloatingActionBarState.ButtonState(true, false),
            FloatingActionBarState.ButtonState(false, false)),
        remember<(OrderAction) -> Unit> { {} })
  }
}
