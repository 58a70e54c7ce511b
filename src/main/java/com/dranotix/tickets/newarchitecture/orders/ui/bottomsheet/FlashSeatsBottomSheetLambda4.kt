/*
 * Renders FlashSeatsNotificationBottomSheet with empty downloads, download-later and dismiss
 * callbacks, so none of them act.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet

import androidx.compose.runtime.Composable

@Composable
internal fun flashSeatsBottomSheetLambda4() {
    FlashSeatsNotificationBottomSheet(
        onMyDownloadsClick = {},
        onDownloadLaterClick = {},
        onDismiss = {}
    )
}
