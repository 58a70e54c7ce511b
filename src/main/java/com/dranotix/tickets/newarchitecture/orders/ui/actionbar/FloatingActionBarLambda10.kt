/*
 * Holds a composable that draws FloatingActionBar in the TransferSellUpgrade state with every flag
 * true except the second flag of the second ButtonState.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.actionbar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

internal object FloatingActionBarLambda10 {
  /**
   * The remembered empty lambda takes every OrderAction and does nothing with it.
   */
  internal val lambda10: @Composable () -> Unit = {
    FloatingActionBar(
        FloatingActionBarState.TransferSellUpgrade(
            FloatingActionBarState.ButtonState(true, true),
            FloatingActionBarState.ButtonState(true, false),
            FloatingActionBarState.ButtonState(true, true)),
        remember<(OrderAction) -> Unit> { {} })
  }
}
