/*
 * Holds a composable that draws FloatingActionBar in the TransferSellUpgrade state, where all
 * three ButtonState values have both flags set to true.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.actionbar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

internal object FloatingActionBarLambda1 {
  /**
   * The no-op OrderAction handler sits inside remember, so each recomposition reuses the same
   * instance.
   */
  internal val lambda1: @Composable () -> Unit = {
    FloatingActionBar(
        FloatingActionBarState.TransferSellUpgrade(
            FloatingActionBarState.ButtonState(true, true),
            FloatingActionBarState.ButtonState(true, true),
            FloatingActionBarState.ButtonState(true, true)),
        remember<(OrderAction) -> Unit> { {} })
  }
}
