/*
 * Holds a composable that draws FloatingActionBar in the TransferSellUpgrade state, where all
 * three ButtonState values have both flags set to true.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.actionbar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

internal object FloatingActionBarLambda8 {
  /**
   * The OrderAction callback is a remembered no-op, so each recomposition reuses the same function
   * instance.
   */
  internal val lambda8: @Composable () -> Unit = {
    FloatingActionBar(
        FloatingActionBarState.TransferSellUpgrade(
            FloatingActionBarState.ButtonState(true, true),
            FloatingActionBarState.ButtonState(true, true),
            FloatingActionBarState.ButtonState(true, true)),
        remember<(OrderAction) -> Unit> { {} })
  }
}
