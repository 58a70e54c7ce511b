/*
 * Holds a composable that draws FloatingActionBar in the TransferSellUpgrade state, where all
 * three ButtonState values are true and false.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.actionbar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

internal object FloatingActionBarLambda15 {
  /**
   * The handler is a remembered no-op, so taps on the bar have no effect and its identity stays
   * the same across recompositions.
   */
  internal val lambda15: @Composable () -> Unit = {
    FloatingActionBar(
        FloatingActionBarState.TransferSellUpgrade(
            FloatingActionBarState.ButtonState(true, false),
            FloatingActionBarState.ButtonState(true, false),
            FloatingActionBarState.ButtonState(true, false)),
        remember<(OrderAction) -> Unit> { {} })
  }
}
