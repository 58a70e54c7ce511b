/*
 * Fixed colors for the theme; Blue700 supplies the primary, primary container and secondary colors
 * of both built-in schemes.
 */
package com.dranotix.authenticationsdk.internal.ui.theme

import androidx.compose.ui.graphics.Color

internal val Purple200 = Color(0xFFBB86FC)
internal val Purple500 = Color(0xFF6200EE)
internal val Purple700 = Color(0xFF3700B3)
internal val Teal200 = Color(0xFF03DAC5)
internal val Blue700 = Color(0xFF026CDF)

internal val Grey200 = Color(0xFFE8E8E8)
