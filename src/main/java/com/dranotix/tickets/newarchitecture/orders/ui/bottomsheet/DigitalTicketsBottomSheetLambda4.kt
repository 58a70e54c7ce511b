/*
 * Renders SentByMailBottomSheet with an empty trailing lambda, which therefore does nothing.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet

import androidx.compose.runtime.Composable

@Composable
internal fun digitalTicketsBottomSheetLambda4() {
    SentByMailBottomSheet {}
}
