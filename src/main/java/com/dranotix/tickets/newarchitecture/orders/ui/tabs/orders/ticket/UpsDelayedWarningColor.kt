/*
 * Composable lambda reading TicketsSDKTheme.colors.warning from the theme at invocation time.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.runtime.Composable
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

internal val upsDelayedWarningColor = @Composable {
    TicketsSDKTheme.colors.warning
}
