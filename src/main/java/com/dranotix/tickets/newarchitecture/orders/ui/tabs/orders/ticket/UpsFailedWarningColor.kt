/*
 * Composable lambda reading TicketsSDKTheme.colors.warning, the same value upsDelayedWarningColor
 * yields.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.runtime.Composable
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

internal val upsFailedWarningColor = @Composable {
    TicketsSDKTheme.colors.warning
}
