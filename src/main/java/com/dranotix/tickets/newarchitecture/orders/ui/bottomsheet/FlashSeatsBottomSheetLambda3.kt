/*
 * Renders FlashSeatsInProgressBottomSheet with empty request-transfer, claim-ticket and dismiss
 * callbacks, so none of them act.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet

import androidx.compose.runtime.Composable

@Composable
internal fun flashSeatsBottomSheetLambda3() {
    FlashSeatsInProgressBottomSheet(
        onRequestTransferClick = {},
        onClaimYourTicketClick = {},
        onDismiss = {}
    )
}
