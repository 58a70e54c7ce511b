/*
 * Composable lambda that reads TicketsSDKTheme.colors.warning on every call, so it must be called
 * within composition.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

internal val FlashSeatsNotificationWarning: @Composable () -> Color = {
    TicketsSDKTheme.colors.warning
}
