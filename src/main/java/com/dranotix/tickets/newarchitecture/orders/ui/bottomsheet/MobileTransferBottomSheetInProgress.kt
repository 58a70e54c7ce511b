/*
 * Holds two public bottom sheets for mobile transfer, one for the in-progress state and one for
 * the notification state. Each maps its fixed string resources onto MoreInfoBottomSheet and passes
 * the caller's primary-click and dismiss lambdas through unchanged. Each has a private preview
 * that repeats the same arguments inside TicketsSDKTheme with no-op lambdas.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.orders.ui.theme.Icons
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

/**
 * The primary button carries the help-center label, but what a click does is left entirely to
 * onPrimaryButtonClick. No primaryButtonPainter is passed, so MoreInfoBottomSheet's default for
 * that parameter applies.
 */
@Composable
fun MobileTransferBottomSheetInProgress(
    onPrimaryButtonClick: () -> Unit,
    onDismiss: () -> Unit
) {
    MoreInfoBottomSheet(
        title = stringResource(id = R.string.orders_screen_bottom_sheet_whats_next),
        subTitle = stringResource(id = R.string.orders_screen_bottom_sheet_mobile_transfer_description_in_progress),
        primaryButtonText = stringResource(id = R.string.orders_screen_bottom_sheet_visit_help_center),
        onPrimaryButtonClick = onPrimaryButtonClick,
        onDismiss = onDismiss
    )
}

/**
 * The preview repeats the arguments rather than calling MobileTransferBottomSheetInProgress, so
 * any text change must be copied here to stay in sync.
 */
@Preview(showBackground = true, device = Devices.NEXUS_5)
@Composable
private fun MobileTransferBottomSheetInProgressPreview() {
    TicketsSDKTheme {
        MoreInfoBottomSheet(
            title = stringResource(id = R.string.orders_screen_bottom_sheet_whats_next),
            subTitle = stringResource(id = R.string.orders_screen_bottom_sheet_mobile_transfer_description_in_progress),
            primaryButtonText = stringResource(id = R.string.orders_screen_bottom_sheet_visit_help_center),
            onPrimaryButtonClick = {},
            onDismiss = {}
        )
    }
}

/**
 * This sheet differs from the in-progress one in its texts and by setting primaryButtonPainter to
 * Icons.external. That makes it the only sheet in this file whose primary button is given an icon.
 */
@Composable
fun MobileTransferBottomSheetNotification(
    onPrimaryButtonClick: () -> Unit,
    onDismiss: () -> Unit
) {
    MoreInfoBottomSheet(
        title = stringResource(id = R.string.orders_screen_bottom_sheet_mobile_transfer_notification),
        subTitle = stringResource(id = R.string.orders_screen_bottom_sheet_mobile_transfer_description_notification),
        primaryButtonText = stringResource(id = R.string.orders_screen_bottom_sheet_contact_fan_support),
        primaryButtonPainter = Icons.external,
        onPrimaryButtonClick = onPrimaryButtonClick,
        onDismiss = onDismiss
    )
}

/**
 * The preview keeps Icons.external so that it renders the same button as the real notification
 * sheet. Its callbacks are empty, so tapping does nothing.
 */
@Preview(showBackground = true, device = Devices.NEXUS_5)
@Composable
private fun MobileTransferBottomSheetNotificationPreview() {
    TicketsSDKTheme {
        MoreInfoBottomSheet(
            title = stringResource(id = R.string.orders_screen_bottom_sheet_mobile_transfer_notification),
            subTitle = stringResource(id = R.string.orders_screen_bottom_sheet_mobile_transfer_description_notification),
            primaryButtonText = stringResource(id = R.string.orders_screen_bottom_sheet_contact_fan_support),
            primaryButtonPainter = Icons.external,
            onPrimaryButtonClick = {},
            onDismiss = {}
        )
    }
}
