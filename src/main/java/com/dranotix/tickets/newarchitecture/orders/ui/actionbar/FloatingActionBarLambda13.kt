/*
 * Holds a composable that draws FloatingActionBar in the TransferSellUpgrade state with
 * ButtonState flags (true, false), (true, true) and (false, false), in that order.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.actionbar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

internal object FloatingActionBarLambda13 {
  /**
   * The OrderAction callback is remembered and does nothing, so the same instance survives each
   * recomposition.
   */
  internal val lambda13: @Composable () -> Unit = {
    FloatingActionBar(
        FloatingActionBarState.TransferSellUpgrade(
            FloatingActionBarState.ButtonState(true, false),
            FloatingActionBarState.ButtonState(true, true),
            FloatingActionBarState.ButtonState(false, false)),
        remember<(OrderAction) -> Unit> { {} })
  }
}
