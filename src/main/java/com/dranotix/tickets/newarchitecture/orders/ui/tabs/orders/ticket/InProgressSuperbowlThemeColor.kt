/*
 * Composable lambda returning the warningColor extension on TicketsSDKTheme from the ui.theme
 * package, not colors.warning, and callable only within composition.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme
import com.dranotix.tickets.newarchitecture.orders.ui.theme.warningColor

internal val InProgressSuperbowlThemeColor: @Composable () -> Color = {
    TicketsSDKTheme.warningColor
}
