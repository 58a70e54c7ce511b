/*
 * Composable lambda returning TicketsSDKTheme.themeColor(); unlike upsDelayedWarningColor, it does
 * not read colors.warning.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.runtime.Composable
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme
import com.dranotix.tickets.newarchitecture.orders.ui.theme.themeColor

internal val upsDelayedColor = @Composable {
    TicketsSDKTheme.themeColor()
}
