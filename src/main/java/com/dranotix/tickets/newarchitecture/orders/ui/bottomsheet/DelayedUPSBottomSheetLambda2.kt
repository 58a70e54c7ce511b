/*
 * Renders DelayedUPSBottomSheet with empty action and ups callbacks, so invoking either does
 * nothing.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet

import androidx.compose.runtime.Composable

@Composable
internal fun delayedUPSBottomSheetLambda2() {
    DelayedUPSBottomSheet(
        action = {},
        ups = {}
    )
}
