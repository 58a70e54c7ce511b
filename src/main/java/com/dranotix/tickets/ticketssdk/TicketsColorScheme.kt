package com.dranotix.tickets.ticketssdk

import androidx.compose.ui.graphics.Color
import androidx.compose.material3.ColorScheme

/**
 * Represents the color system for the Tickets SDK
 */
data class TicketsColorScheme(
    val primary: TicketsColor,
    val eventsTopBar: TicketsColor
) {
    /**
     * Both colors go through fromMaterialColor; only colorScheme.a is read from the scheme,
     * becoming primary.
     */
    companion object {
        /**
         * Creates a TicketsColorScheme from a Material ColorScheme applying the eventsTopBar color
         */
        fun fromMaterialScheme(colorScheme: ColorScheme, eventsTopBar: Color) = TicketsColorScheme(
            TicketsColor.fromMaterialColor(colorScheme.primary),
            TicketsColor.fromMaterialColor(eventsTopBar)
        )
    }
}
