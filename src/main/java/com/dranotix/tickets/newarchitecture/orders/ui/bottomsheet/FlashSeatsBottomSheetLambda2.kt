/*
 * Renders FlashSeatsCompletedBottomSheet with empty share, assign-tickets and dismiss callbacks,
 * so none of them act.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet

import androidx.compose.runtime.Composable

@Composable
internal fun flashSeatsBottomSheetLambda2() {
    FlashSeatsCompletedBottomSheet(
        onShareClick = {},
        onAssignTicketsClick = {},
        onDismiss = {})
}
