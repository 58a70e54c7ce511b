package com.dranotix.tickets.newarchitecture.orders.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

/** The theme colour that marks a ticket status (its icon and text accents). */
internal val TicketsSDKTheme.themeColor: Color
    @Composable
    get() = colors.primary

@Composable
internal fun TicketsSDKTheme.themeColor(): Color = themeColor

/** The colour of a ticket status that needs the fan's attention. */
internal val TicketsSDKTheme.warningColor: Color
    @Composable
    get() = colors.warning
