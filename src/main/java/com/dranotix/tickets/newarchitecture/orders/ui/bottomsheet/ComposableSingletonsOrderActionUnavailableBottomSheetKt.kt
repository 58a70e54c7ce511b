/*
 * Holds fixed composable lambdas that render OrderActionUnavailableBottomSheet with sample actions
 * and an empty dismiss callback, so dismissing the sheet changes nothing.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet

import androidx.compose.runtime.Composable
import com.dranotix.tickets.newarchitecture.orders.ui.actionbar.OrderAction

// Composable lambdas that show the unavailable-action bottom sheet with sample data.
object ComposableSingletonsOrderActionUnavailableBottomSheetKt {

    /**
     * Shows the sheet for the Upgrade action; lambda-3 and lambda-4 make this same call.
     */
    internal val `lambda-1`: @Composable () -> Unit = {
        OrderActionUnavailableBottomSheet(
            action = OrderAction.Upgrade,
            onDismiss = {})
    }

    /**
     * The only lambda here that uses ViewQrCode instead of Upgrade.
     */
    internal val `lambda-2`: @Composable () -> Unit = {
        OrderActionUnavailableBottomSheet(
            action = OrderAction.ViewQrCode,
            onDismiss = {})
    }

    internal val `lambda-3`: @Composable () -> Unit = {
        OrderActionUnavailableBottomSheet(
            action = OrderAction.Upgrade,
            onDismiss = {},
        )
    }

    internal val `lambda-4`: @Composable () -> Unit = {
        OrderActionUnavailableBottomSheet(
            action = OrderAction.Upgrade,
            onDismiss = {},
        )
    }
}
