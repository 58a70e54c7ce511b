/*
 * Supplies the print-at-home accent color, TicketsSDKTheme.themeColor, shared with the other
 * status color lambdas and reread per call.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme
import com.dranotix.tickets.newarchitecture.orders.ui.theme.themeColor

internal val printAtHomeColor: @Composable () -> Color = { TicketsSDKTheme.themeColor }
