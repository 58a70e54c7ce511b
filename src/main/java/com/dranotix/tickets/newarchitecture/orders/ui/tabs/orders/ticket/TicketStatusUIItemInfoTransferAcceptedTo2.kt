/*
 * Supplies the tint of the TransferAcceptedTo status icon, read from the SDK theme colour each
 * time it is composed.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.runtime.Composable
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme
import com.dranotix.tickets.newarchitecture.orders.ui.theme.themeColor
import androidx.compose.ui.graphics.Color

internal val transferAcceptedToColor: @Composable () -> Color = {
    TicketsSDKTheme.themeColor
}
