/*
 * Composable lambda returning TicketsSDKTheme.themeColor(), so the third-party tint tracks
 * whatever theme composition currently supplies.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.runtime.Composable
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme
import com.dranotix.tickets.newarchitecture.orders.ui.theme.themeColor

internal val thirdPartyColor = @Composable {
    TicketsSDKTheme.themeColor()
}
