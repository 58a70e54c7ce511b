/*
 * Holds a client's primary and events top bar colors and derives the on-primary color from primary
 * each time it is read.
 */
package com.dranotix.tickets.newarchitecture.core.ui

import androidx.compose.ui.graphics.Color
import com.dranotix.core.ui.sdk.colors.toContrastingMonochrome

data class ClientColors(
    val primary: Color,
    val eventsTopBar: Color
) {
    val onPrimary: Color
        get() = primary.toContrastingMonochrome()

    companion object
}
