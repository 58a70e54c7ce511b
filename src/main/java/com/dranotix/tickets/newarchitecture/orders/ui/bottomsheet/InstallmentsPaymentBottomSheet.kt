/*
 * Shows a fixed bottom sheet about going to installments by passing set string resources to
 * MoreInfoBottomSheet and forwarding the caller's two callbacks. The two previews repeat the same
 * call inside TicketsSDKTheme with no-op callbacks, in light and night mode. No state is held
 * here.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet

import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import com.dranotix.tickets.R
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

/**
 * The same resource serves as both the title and the primary button label. The button click and
 * the dismiss go straight to the caller's lambdas.
 */
@Composable
fun InstallmentsPaymentBottomSheet(
    onGoToInstallmentsClick: () -> Unit,
    onDismiss: () -> Unit
) {
    MoreInfoBottomSheet(
        title = stringResource(id = R.string.orders_screen_bottom_sheet_go_to_installments),
        subTitle = stringResource(id = R.string.orders_screen_bottom_sheet_installments_warning),
        primaryButtonText = stringResource(id = R.string.orders_screen_bottom_sheet_go_to_installments),
        onPrimaryButtonClick = onGoToInstallmentsClick,
        onDismiss = onDismiss
    )
}

/**
 * This preview repeats the MoreInfoBottomSheet arguments rather than calling
 * InstallmentsPaymentBottomSheet, so a change to the texts above only shows here if it is made
 * here as well.
 */
@Preview(showBackground = true, device = Devices.NEXUS_5)
@Composable
fun InstallmentsPaymentBottomSheetPreview() {
    // Wrapping the sheet in TicketsSDKTheme gives the preview the SDK theme that the app's call
    // site provides at runtime.
    TicketsSDKTheme {
        MoreInfoBottomSheet(
            title = stringResource(id = R.string.orders_screen_bottom_sheet_go_to_installments),
            subTitle = stringResource(id = R.string.orders_screen_bottom_sheet_installments_warning),
            primaryButtonText = stringResource(id = R.string.orders_screen_bottom_sheet_go_to_installments),
            onPrimaryButtonClick = {},
            onDismiss = {}
        )
    }
}

/**
 * This preview matches the one above except that uiMode is UI_MODE_NIGHT_YES, which renders the
 * dark colours of the theme.
 */
@Preview(showBackground = true, device = Devices.NEXUS_5, uiMode = UI_MODE_NIGHT_YES)
@Composable
fun InstallmentsPaymentBottomSheetDarkModePreview() {
    TicketsSDKTheme {
        MoreInfoBottomSheet(
            title = stringResource(id = R.string.orders_screen_bottom_sheet_go_to_installments),
            subTitle = stringResource(id = R.string.orders_screen_bottom_sheet_installments_warning),
            primaryButtonText = stringResource(id = R.string.orders_screen_bottom_sheet_go_to_installments),
            onPrimaryButtonClick = {},
            onDismiss = {}
        )
    }
}
