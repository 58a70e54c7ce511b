/*
 * Holds a composable that draws FloatingActionBar in the TransferSellUpgrade state with every flag
 * true except the first flag of the first ButtonState.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.actionbar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

internal object FloatingActionBarLambda3 {
  /**
   * The remembered lambda takes each OrderAction and ignores it.
   */
  internal val lambda3: @Composable () -> Unit = {
    FloatingActionBar(
        FloatingActionBarState.TransferSellUpgrade(
            FloatingActionBarState.ButtonState(false, true),
            FloatingActionBarState.ButtonState(true, true),
            FloatingActionBarState.ButtonState(true, true)),
        remember<(OrderAction) -> Unit> { {} })
  }
}
