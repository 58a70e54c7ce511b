/*
 * Composable lambda that returns TicketsSDKTheme.colors.warning each time it runs, so it must be
 * called during composition.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

internal val FlashSeatsInProgressWarning: @Composable () -> Color = {
    TicketsSDKTheme.colors.warning
}
