/*
 * Holds a composable that draws FloatingActionBar in the TransferSellUpgrade state, where all
 * three ButtonState values are false and true.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.actionbar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

internal object FloatingActionBarLambda2 {
  /**
   * The empty OrderAction handler sits in remember, so recomposition never hands the bar a new
   * callback instance.
   */
  internal val lambda2: @Composable () -> Unit = {
    FloatingActionBar(
        FloatingActionBarState.TransferSellUpgrade(
            FloatingActionBarState.ButtonState(false, true),
            FloatingActionBarState.ButtonState(false, true),
            FloatingActionBarState.ButtonState(false, true)),
        remember<(OrderAction) -> Unit> { {} })
  }
}
