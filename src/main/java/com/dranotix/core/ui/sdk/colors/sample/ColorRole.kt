/*
 * Holds a display name, a colour and its paired onColor value.
 */
package com.dranotix.core.ui.sdk.colors.sample

import androidx.compose.ui.graphics.Color

data class ColorRole(
    val name: String,
    val color: Color,
    val onColor: Color,
)
