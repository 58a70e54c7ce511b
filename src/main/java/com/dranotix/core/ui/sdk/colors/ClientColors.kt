package com.dranotix.core.ui.sdk.colors

import androidx.compose.ui.graphics.Color

/**
 * Data class to hold colors provided by a client.
 * @param primary The primary color.
 */
data class ClientColors(
    val primary: Color,
) {
    /**
     * Returns a contrasting color (black or white) to be used on top of the primary color.
     */
    val onPrimary: Color
        get() = if (primary.isColorDark()) Color.White else Color.Black
}

/**
 * Builds the client color scheme used in dark mode.
 */
fun darkClientColorScheme(primary: Color): ClientColors = ClientColors(primary = primary)

/**
 * Builds the client color scheme used in light mode.
 */
fun lightClientColorScheme(primary: Color): ClientColors = ClientColors(primary = primary)
