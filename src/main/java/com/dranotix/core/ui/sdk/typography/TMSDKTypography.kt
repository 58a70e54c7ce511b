package com.dranotix.core.ui.sdk.typography

import style.TypographyStyle

/**
 * All seventeen roles lack defaults, so every style must be supplied; being a data class, variants
 * come from copy() and compare by value.
 */
data class TMSDKTypography(
    val displayXLarge: TypographyStyle,
    val displayLarge: TypographyStyle,
    val displayMedium: TypographyStyle,
    val displaySmall: TypographyStyle,
    val displayXSmall: TypographyStyle,
    val headingMedium: TypographyStyle,
    val headingSmall: TypographyStyle,
    val titleLarge: TypographyStyle,
    val titleMedium: TypographyStyle,
    val titleSmall: TypographyStyle,
    val labelLarge: TypographyStyle,
    val labelMedium: TypographyStyle,
    val labelSmall: TypographyStyle,
    val bodyMedium: TypographyStyle,
    val bodySmall: TypographyStyle,
    val captionMedium: TypographyStyle,
    val captionSmall: TypographyStyle
)
