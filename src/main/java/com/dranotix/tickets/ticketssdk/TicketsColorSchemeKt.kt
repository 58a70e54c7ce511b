package com.dranotix.tickets.ticketssdk

/**
 * Creates a light TicketsColorScheme using the provided color parameters.
 */
fun lightTicketsColorScheme(
    primary: TicketsColor,
    eventsTopBar: TicketsColor,
) = TicketsColorScheme(
    primary = primary,
    eventsTopBar = eventsTopBar,
)

/**
 * Creates a dark TicketsColorScheme using the provided color parameters.
 */
fun darkTicketsColorScheme(
    primary: TicketsColor,
    eventsTopBar: TicketsColor,
) = TicketsColorScheme(
    primary = primary,
    eventsTopBar = eventsTopBar,
)
