/*
 * Supplies the sent-by-mail background color, derived from the theme colors anew on each call.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme
import com.dranotix.core.ui.sdk.forceLight

/**
 * Picks secondary from the forceLight() palette, matching every other background color lambda in
 * this package.
 */
internal val sentByMailBackgroundColor: @Composable () -> Color = { TicketsSDKTheme.colors.forceLight().secondary }
