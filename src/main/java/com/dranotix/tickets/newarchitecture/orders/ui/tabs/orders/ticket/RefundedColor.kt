/*
 * Wraps TicketsSDKTheme.themeColor() in a composable lambda, so the refunded colour is read only
 * inside a composition.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.runtime.Composable
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme
import com.dranotix.tickets.newarchitecture.orders.ui.theme.themeColor

internal val refundedColor = @Composable {
    TicketsSDKTheme.themeColor()
}
