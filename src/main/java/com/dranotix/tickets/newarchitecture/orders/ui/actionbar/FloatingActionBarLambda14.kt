/*
 * Holds a composable that draws FloatingActionBar in the TransferSellUpgrade state: the first two
 * ButtonState values are true and false, and the third is true and true.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.actionbar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

internal object FloatingActionBarLambda14 {
  /**
   * The remembered empty handler takes each OrderAction the bar sends and does nothing with it.
   */
  internal val lambda14: @Composable () -> Unit = {
    FloatingActionBar(
        FloatingActionBarState.TransferSellUpgrade(
            FloatingActionBarState.ButtonState(true, false),
            FloatingActionBarState.ButtonState(true, false),
            FloatingActionBarState.ButtonState(true, true)),
        remember<(OrderAction) -> Unit> { {} })
  }
}
