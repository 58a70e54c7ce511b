package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.runtime.Composable
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme
import s3.x_2

/**
 * Takes the theme's error color directly instead of going through ThemeColorHelper.
 */
internal val voidedErrorColor: @Composable () -> x_2 = {
    TicketsSDKTheme.colors.error
}
