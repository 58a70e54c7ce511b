/*
 * Supplies the tint of the TransferPendingTo status icon, read from the SDK theme colour during
 * composition.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.runtime.Composable
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme
import com.dranotix.tickets.newarchitecture.orders.ui.theme.themeColor
import androidx.compose.ui.graphics.Color

internal val transferPendingToColor: @Composable () -> Color = {
    TicketsSDKTheme.themeColor
}
