/*
 * Holds a composable that draws FloatingActionBar in the Manage state with one ButtonState whose
 * flags are false and true.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.actionbar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

internal object FloatingActionBarLambda7 {
  /**
   * The remembered empty lambda ignores each OrderAction.
   */
  internal val lambda7: @Composable () -> Unit = {
    FloatingActionBar(
        FloatingActionBarState.Manage(FloatingActionBarState.ButtonState(false, true)),
        remember<(OrderAction) -> Unit> { {} })
  }
}
