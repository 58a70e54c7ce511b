/*
 * Holds a composable that draws FloatingActionBar in the Manage state, which takes a single
 * ButtonState, here with both flags true.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.actionbar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

internal object FloatingActionBarLambda6 {
  /**
   * The no-op handler sits in remember to keep its instance stable.
   */
  internal val lambda6: @Composable () -> Unit = {
    FloatingActionBar(
        FloatingActionBarState.Manage(FloatingActionBarState.ButtonState(true, true)),
        remember<(OrderAction) -> Unit> { {} })
  }
}
