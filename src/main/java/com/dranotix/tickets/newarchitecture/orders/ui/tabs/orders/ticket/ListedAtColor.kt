package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.runtime.Composable
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme
import pu.themeColor

/**
 * Same colour source as the listed, sold and soldFor colours.
 */
internal val listedAtColor = @Composable { TicketsSDKTheme.themeColor }
