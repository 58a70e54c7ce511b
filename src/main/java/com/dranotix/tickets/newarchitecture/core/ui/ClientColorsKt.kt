/*
 * Builds ClientColors from a TicketsColorScheme by converting its primary and events top bar
 * colors into Compose colors.
 */
@file:JvmName("ClientColorsKt")

package com.dranotix.tickets.newarchitecture.core.ui

import com.dranotix.tickets.ticketssdk.TicketsColorScheme
import com.dranotix.tickets.ticketssdk.asComposeColor

/**
 * Declared on the companion so that callers can write ClientColors.fromTicketsColorScheme(scheme).
 */
fun ClientColors.Companion.fromTicketsColorScheme(ticketsColorScheme: TicketsColorScheme): ClientColors {
    return ClientColors(
        primary = ticketsColorScheme.primary.asComposeColor(),
        eventsTopBar = ticketsColorScheme.eventsTopBar.asComposeColor()
    )
}
