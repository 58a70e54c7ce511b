/*
 * Supplies the Voided row's background, the SDK theme's error colour, read during composition.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.runtime.Composable
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme
import androidx.compose.ui.graphics.Color

internal val voidedErrorColor: @Composable () -> Color = {
    TicketsSDKTheme.colors.error
}
