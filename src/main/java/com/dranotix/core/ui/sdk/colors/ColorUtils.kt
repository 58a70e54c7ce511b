package com.dranotix.core.ui.sdk.colors

import androidx.compose.ui.graphics.Color

/**
 * A helper function to determine if a color is dark based on its luminance.
 */
fun Color.isColorDark(): Boolean {
    // The weights sum to 1, so neptune (0xFF024DDF) scores about 0.28, below 0.5, and counts as
    // dark.
    val luminance = (0.2126 * this.red) + (0.7152 * this.green) + (0.0722 * this.blue)
    return luminance < 0.5
}


/**
 * Returns white for dark colors and black for light colors, so the result contrasts with the color.
 */
fun Color.toContrastingMonochrome(): Color =
    if (isColorDark()) Color.White else Color.Black
