/*
 * Builds the colour set for the assign screens from the SDK client's primary colour, read from
 * TicketsSDKSingleton.clientColors, plus two fixed literal colours.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.dranotix.tickets.di.TicketsSdkKoinComponent
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton

/**
 * Different color set for Assign
 * */
object AssignTheme : TicketsSdkKoinComponent {
    /**
     * Five of the seven fields take the client primary, while textSecondary and borderColor are
     * fixed literals that do not follow client branding.
     */
    val colors: Colors
        /**
         * Builds a new Colors on every read rather than caching one, and can only be read from
         * composable code.
         */
        @Composable
        get() = TicketsSDKSingleton.clientColors.primary.let { primary ->
            Colors(
                primary = primary,
                accent = primary,
                textSecondary = Color(0xFF646464),
                borderColor = Color(0xFFD6D6D6),
                buttonText = primary,
                buttonBackground = primary,
                outlinedButtonText = primary
            )
        }

    /** The client's primary colour and the neutral colours the assign screens draw with. */
    data class Colors(
        val primary: Color,
        val accent: Color,
        val textSecondary: Color,
        val borderColor: Color,
        val buttonText: Color,
        val buttonBackground: Color,
        val outlinedButtonText: Color
    )
}
