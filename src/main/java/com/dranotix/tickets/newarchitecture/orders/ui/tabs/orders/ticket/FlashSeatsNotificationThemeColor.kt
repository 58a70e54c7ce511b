/*
 * Composable lambda that returns the warningColor extension property on TicketsSDKTheme, imported
 * from the ui.theme package, and must be invoked from composition.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme
import com.dranotix.tickets.newarchitecture.orders.ui.theme.warningColor

internal val FlashSeatsNotificationThemeColor: @Composable () -> Color = {
    TicketsSDKTheme.warningColor
}
