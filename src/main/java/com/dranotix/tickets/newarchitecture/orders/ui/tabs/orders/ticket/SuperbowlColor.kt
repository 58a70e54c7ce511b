/*
 * Composable lambda that makes the same TicketsSDKTheme.themeColor() call as refundedColor,
 * evaluated fresh on each invocation.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.runtime.Composable
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme
import com.dranotix.tickets.newarchitecture.orders.ui.theme.themeColor

internal val superbowlColor = @Composable {
    TicketsSDKTheme.themeColor()
}
