/*
 * Composable lambda returning TicketsSDKTheme.themeColor(), the same call the refunded,
 * third-party and UPS tints make.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.runtime.Composable
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme
import com.dranotix.tickets.newarchitecture.orders.ui.theme.themeColor

internal val transferAcceptedColor = @Composable {
    TicketsSDKTheme.themeColor()
}
