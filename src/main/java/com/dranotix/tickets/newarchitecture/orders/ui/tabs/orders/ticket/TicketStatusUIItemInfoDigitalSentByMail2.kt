/*
 * Supplies the sent-by-mail accent color, TicketsSDKTheme.themeColor, reread on every invocation
 * like the other status color lambdas.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme
import com.dranotix.tickets.newarchitecture.orders.ui.theme.themeColor

internal val sentByMailColor: @Composable () -> Color = { TicketsSDKTheme.themeColor }
