package com.dranotix.tickets.ticketssdk

import androidx.compose.ui.graphics.Color
import kotlin.math.roundToInt

/**
 * Returns the Compose color value equivalent to this color
 */
fun TicketsColor.asComposeColor() =
    Color(argb)

/**
 * Returns a TicketsColor from a Material color
 */
fun TicketsColor.Companion.fromMaterialColor(color: Color) = TicketsColor(
    ((color.alpha * 255f).roundToInt() and 0xFF shl 24
        or ((color.red * 255f).roundToInt() and 0xFF shl 16)
        or ((color.green * 255f).roundToInt() and 0xFF shl 8)
        or ((color.blue * 255f).roundToInt() and 0xFF)).toLong() and 0xFFFFFFFF
)
