/*
 * Groups seventeen text styles into one immutable value, named by size step within the display,
 * heading, title, label, body and caption roles.
 */
package com.dranotix.core.ui.sdk.typography

import androidx.compose.ui.text.TextStyle

/**
 * Being a data class, it gets equals, hashCode and copy over all seventeen styles, so copy can
 * replace one style and keep the rest.
 */
data class TMSDKTypography(
    val displayXLarge: TextStyle,
    val displayLarge: TextStyle,
    val displayMedium: TextStyle,
    val displaySmall: TextStyle,
    val displayXSmall: TextStyle,
    val headingMedium: TextStyle,
    val headingSmall: TextStyle,
    val titleLarge: TextStyle,
    val titleMedium: TextStyle,
    val titleSmall: TextStyle,
    val labelLarge: TextStyle,
    val labelMedium: TextStyle,
    val labelSmall: TextStyle,
    val bodyMedium: TextStyle,
    val bodySmall: TextStyle,
    val captionMedium: TextStyle,
    val captionSmall: TextStyle
)
