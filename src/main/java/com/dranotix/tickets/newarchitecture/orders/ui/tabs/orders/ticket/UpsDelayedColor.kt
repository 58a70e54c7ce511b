package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.runtime.Composable
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme
import themeutils.themeColor

/**
 * Themed color; the warning variant is upsDelayedWarningColor.
 */
internal val upsDelayedColor = @Composable {
    TicketsSDKTheme.themeColor()
}
