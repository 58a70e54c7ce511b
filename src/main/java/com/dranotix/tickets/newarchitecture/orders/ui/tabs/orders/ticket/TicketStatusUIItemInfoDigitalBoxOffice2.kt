/*
 * Supplies the box office accent color, the same TicketsSDKTheme.themeColor that the delayed,
 * credit card, print-at-home and sent-by-mail lambdas return.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme
import com.dranotix.tickets.newarchitecture.orders.ui.theme.themeColor

internal val boxOfficeColor: @Composable () -> Color = { TicketsSDKTheme.themeColor }
