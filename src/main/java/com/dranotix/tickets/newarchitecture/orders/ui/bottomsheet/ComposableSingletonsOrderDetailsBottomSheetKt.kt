/*
 * Holds fixed composable lambdas that render the order details sheet, a receipt button and one
 * label/value row with sample text, passing empty lambdas for every callback.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet

import androidx.compose.runtime.Composable
import com.dranotix.tickets.newarchitecture.orders.ui.theme.Icons
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

// Composable lambdas that show the order details bottom sheet and its parts with sample data.
object ComposableSingletonsOrderDetailsBottomSheetKt {

    /**
     * Arguments are positional: a sample order number and date, then four slots where only the
     * fourth is null; lambda-2 repeats this exact call.
     */
    internal val `lambda-1`: @Composable () -> Unit = {
        OrderDetailsBottomSheet(
            "12345-67890",
            "Oct 21, 2023",
            {},
            null,
            {},
            {},
        )
    }

    internal val `lambda-2`: @Composable () -> Unit = {
        OrderDetailsBottomSheet(
            "12345-67890",
            "Oct 21, 2023",
            {},
            null,
            {},
            {},
        )
    }

    /**
     * Inverts lambda-1: the third and fifth slots are null while the fourth gets an empty lambda.
     */
    internal val `lambda-3`: @Composable () -> Unit = {
        OrderDetailsBottomSheet(
            "12345-67890",
            "Oct 21, 2023",
            null,
            {},
            null,
            {},
        )
    }

    /**
     * Takes theme primary and onPrimary as its two colors, null for the fourth argument and the
     * receipt icon.
     */
    internal val `lambda-4`: @Composable () -> Unit = {
        ViewUrlButton(
            "View Receipt",
            TicketsSDKTheme.colors.primary,
            TicketsSDKTheme.colors.onPrimary,
            null,
            Icons.receipt,
            {},
        )
    }

    internal val `lambda-5`: @Composable () -> Unit = {
        OrderDetailsRow(
            "Order Number",
            "12345-67890",
        )
    }
}
