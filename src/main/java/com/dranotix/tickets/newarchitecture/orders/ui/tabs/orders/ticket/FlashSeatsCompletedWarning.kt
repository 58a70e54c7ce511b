/*
 * Composable lambda that reads TicketsSDKTheme.colors.warning on each call, so it must be invoked
 * from composition.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

internal val FlashSeatsCompletedWarning: @Composable () -> Color = {
    TicketsSDKTheme.colors.warning
}
