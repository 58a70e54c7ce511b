/*
 * Composes FlashSeatsBottomSheet with fixed English text, the Icons.external button icon, and
 * empty click, link and dismiss handlers.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet

import androidx.compose.runtime.Composable
import com.dranotix.tickets.newarchitecture.orders.ui.theme.Icons

@Composable
internal fun flashSeatsBottomSheetLambda1() {
    // Every string argument is a literal, so changing the wording means editing these arguments
    // here.
    FlashSeatsBottomSheet(
        action = "Flash Seats",
        info = "To view your tickets, you’ll need to create a Flash Seats account using the same email you use for Eventora.",
        createButtonText = "Create Flash Seats Account",
        createButtonIcon = Icons.external,
        linkText = "Visit Help Center",
        onMainButtonClick = {},
        onLinkClicked = {},
        onDismiss = {}
    )
}
