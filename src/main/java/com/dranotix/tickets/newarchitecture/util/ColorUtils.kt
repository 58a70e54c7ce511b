package com.dranotix.tickets.newarchitecture.util

import kotlin.math.roundToInt
import androidx.compose.ui.graphics.Color

/**
 * Whether the color's luminosity is below [THRESHOLD]
 */
fun Color.isDark(): Boolean{
    // Scales to 0–255 and truncates to match THRESHOLD, so white gives 255 and is not dark, while
    // 0.5 gray gives 127 and is dark.
    val red = (this.red * COLOR_CHANNEL_MAX).toInt()
    val green = (this.green * COLOR_CHANNEL_MAX).toInt()
    val blue = (this.blue * COLOR_CHANNEL_MAX).toInt()
    val brightness = (LUMINOSITY_RED * red + LUMINOSITY_GREEN * green + LUMINOSITY_BLUE * blue)
    return brightness < THRESHOLD
}

// Luminance factors for ITU-R BT.709 standard
const val LUMINOSITY_RED = 0.2126
const val LUMINOSITY_GREEN = 0.7152
const val LUMINOSITY_BLUE = 0.0722
const val THRESHOLD = 128.0

/**
 * Parse color from hex string (e.g., "#FF5722" or "FF5722")
 */
fun parseColorString(colorString: String): Int {
    val cleanColor = colorString.removePrefix("#")

    // Handle different hex formats
    return when (cleanColor.length) {
        COLOR_STRING_LENGTH -> {
            // RGB hex (e.g., "FF5722")
            val fullHex = "FF$cleanColor" // Add alpha
            // "FF5722" becomes "FFFF5722", and toInt keeps the low 32 bits, giving a negative Int.
            // Non-hex input throws NumberFormatException.
            fullHex.toLong(COLOR_RADIX).toInt()
        }
        else -> cleanColor.toLong(COLOR_RADIX).toInt()
    }
}

fun Color.toHexString(): String {
    val red = (this.red * COLOR_CHANNEL_MAX).roundToInt()
    val green = (this.green * COLOR_CHANNEL_MAX).roundToInt()
    val blue = (this.blue * COLOR_CHANNEL_MAX).roundToInt()
    // Alpha is dropped, and the null locale means no localization is applied.
    return String.format(null, "#%02X%02X%02X", red, green, blue)
}

private const val COLOR_CHANNEL_MAX = 255f
const val COLOR_STRING_LENGTH = 6
const val COLOR_RADIX = 16
