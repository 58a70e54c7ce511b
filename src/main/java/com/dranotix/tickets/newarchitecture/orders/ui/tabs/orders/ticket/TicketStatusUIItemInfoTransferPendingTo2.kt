package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme
import pu.ThemeColorHelper
import s3.x_2

/**
 * Uses the same theme color arguments as the other transfer statuses, and needs composition.
 */
internal val transferPendingToColor: @Composable () -> x_2 = {
    ThemeColorHelper.themeColor(TicketsSDKTheme, currentComposer, 6, currentComposer, 0)
}
