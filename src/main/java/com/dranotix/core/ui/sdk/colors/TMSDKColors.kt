/*
 * Defines two separate palettes built from the same ColorTokens values: an SDK set of roles with
 * light and dark instances, and a pair of Material 3 colour schemes for the same two modes. The
 * SDK instances pass every role by position, so what each colour means depends on the
 * constructor's parameter order. The Material schemes use named arguments and leave any role they
 * don't name to the library's defaults. Nothing here links the two palettes, so a role named in
 * both can resolve to different tokens: secondaryContainer is granite in the light SDK set but
 * ammonite in the light Material scheme. All four are top-level vals, built once and then shared.
 */
package com.dranotix.core.ui.sdk.colors

import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.graphics.Color

/**
 * The SDK's colour roles, 37 in all; the schemes below fill them by position.
 */
data class TMSDKColors(
    val primary: Color,
    val onPrimary: Color,
    val primaryContainer: Color,
    val onPrimaryContainer: Color,
    val inversePrimary: Color,
    val secondary: Color,
    val onSecondary: Color,
    val secondaryContainer: Color,
    val onSecondaryContainer: Color,
    val tertiary: Color,
    val onTertiary: Color,
    val surface: Color,
    val surfaceVariant: Color,
    val onSurface: Color,
    val onSurfaceSecondary: Color,
    val inverseSurface: Color,
    val inverseOnSurface: Color,
    val error: Color,
    val onError: Color,
    val errorContainer: Color,
    val onErrorContainer: Color,
    val outline: Color,
    val outlineVariant: Color,
    val surfaceContainer: Color,
    val surfaceContainerVariant: Color,
    val onSurfaceContainer: Color,
    val onSurfaceVariant: Color,
    val warning: Color,
    val onWarning: Color,
    val success: Color,
    val onSuccess: Color,
    val info: Color,
    val onInfo: Color,
    val highlight: Color,
    val onHighlight: Color,
    val pageIndicatorSelected: Color,
    val pageIndicatorUnselected: Color,
)

/**
 * Light SDK palette. Every argument is a Color, so adding, removing or reordering a parameter of
 * TMSDKColors shifts each later colour onto the wrong role without a compile error. For example,
 * the fifth argument, neptuneBright, lands in inversePrimary, and the thirteenth, diatomite, lands
 * in surfaceVariant. The sixth and eighth arguments are both granite, so secondary and
 * secondaryContainer get the same colour.
 */
val lightTMSDKColorScheme = TMSDKColors(
    ColorTokens.neptune,
    ColorTokens.spotlight,
    ColorTokens.neptune,
    ColorTokens.spotlight,
    ColorTokens.neptuneBright,
    ColorTokens.granite,
    ColorTokens.spotlight,
    ColorTokens.granite,
    ColorTokens.spotlight,
    ColorTokens.neptune,
    ColorTokens.spotlight,
    ColorTokens.spotlight,
    ColorTokens.diatomite,
    ColorTokens.cosmos,
    ColorTokens.granite,
    ColorTokens.cosmos,
    ColorTokens.spotlight,
    ColorTokens.mars,
    ColorTokens.spotlight,
    ColorTokens.marsBright,
    ColorTokens.cosmos,
    ColorTokens.slate,
    ColorTokens.ammonite,
    ColorTokens.diatomite,
    ColorTokens.spotlight,
    ColorTokens.cosmos,
    ColorTokens.slate,
    ColorTokens.jupiter,
    ColorTokens.cosmos,
    ColorTokens.earth,
    ColorTokens.spotlight,
    ColorTokens.callisto,
    ColorTokens.cosmos,
    ColorTokens.ganymede,
    ColorTokens.cosmos,
    ColorTokens.granite,
    ColorTokens.spotlight
)

/**
 * Dark SDK palette, read with the same positional mapping as the light one. The fourteenth
 * argument, onSurface, is spotlight here but cosmos in the light set. The twenty-third to
 * twenty-fifth arguments are all obsidian, so outlineVariant, surfaceContainer and
 * surfaceContainerVariant share one colour in dark mode. The ninth argument, onSecondaryContainer,
 * is colorCommonBlack.
 */
val darkTMSDKColorScheme = TMSDKColors(
    ColorTokens.neptune,
    ColorTokens.spotlight,
    ColorTokens.neptune,
    ColorTokens.spotlight,
    ColorTokens.neptune,
    ColorTokens.ammonite,
    ColorTokens.cosmos,
    ColorTokens.ammonite,
    ColorTokens.colorCommonBlack,
    ColorTokens.neptuneBright,
    ColorTokens.cosmos,
    ColorTokens.cosmos,
    ColorTokens.cosmos,
    ColorTokens.spotlight,
    ColorTokens.moonrock,
    ColorTokens.spotlight,
    ColorTokens.cosmos,
    ColorTokens.mars,
    ColorTokens.spotlight,
    ColorTokens.marsBright,
    ColorTokens.cosmos,
    ColorTokens.spotlight,
    ColorTokens.obsidian,
    ColorTokens.obsidian,
    ColorTokens.obsidian,
    ColorTokens.spotlight,
    ColorTokens.slate,
    ColorTokens.jupiter,
    ColorTokens.cosmos,
    ColorTokens.earth,
    ColorTokens.spotlight,
    ColorTokens.callisto,
    ColorTokens.spotlight,
    ColorTokens.ganymede,
    ColorTokens.spotlight,
    ColorTokens.granite,
    ColorTokens.spotlight
)

/**
 * Only 23 colors are passed; the other material roles keep their defaults.
 */
val lightMaterialColorScheme = lightColorScheme(
    primary = ColorTokens.neptune,
    onPrimary = ColorTokens.spotlight,
    primaryContainer = ColorTokens.neptune,
    onPrimaryContainer = ColorTokens.spotlight,
    inversePrimary = ColorTokens.neptuneBright,
    secondary = ColorTokens.granite,
    onSecondary = ColorTokens.spotlight,
    secondaryContainer = ColorTokens.ammonite,
    onSecondaryContainer = ColorTokens.colorCommonBlack,
    tertiary = ColorTokens.neptune,
    onTertiary = ColorTokens.spotlight,
    surface = ColorTokens.spotlight,
    onSurface = ColorTokens.cosmos,
    surfaceVariant = ColorTokens.diatomite,
    onSurfaceVariant = ColorTokens.moonrock,
    inverseSurface = ColorTokens.obsidian,
    inverseOnSurface = ColorTokens.spotlight,
    error = ColorTokens.mars,
    onError = ColorTokens.spotlight,
    errorContainer = ColorTokens.marsBright,
    onErrorContainer = ColorTokens.colorCommonBlack,
    outlineVariant = ColorTokens.ammonite,
    surfaceContainer = ColorTokens.diatomite,
)

/**
 * The same 23 roles as the light scheme.
 */
val darkMaterialColorScheme = darkColorScheme(
    primary = ColorTokens.neptune,
    onPrimary = ColorTokens.spotlight,
    primaryContainer = ColorTokens.neptune,
    onPrimaryContainer = ColorTokens.spotlight,
    inversePrimary = ColorTokens.neptune,
    secondary = ColorTokens.ammonite,
    onSecondary = ColorTokens.cosmos,
    secondaryContainer = ColorTokens.ammonite,
    onSecondaryContainer = ColorTokens.colorCommonBlack,
    tertiary = ColorTokens.neptuneBright,
    onTertiary = ColorTokens.cosmos,
    surface = ColorTokens.cosmos,
    onSurface = ColorTokens.spotlight,
    surfaceVariant = ColorTokens.cosmos,
    onSurfaceVariant = ColorTokens.moonrock,
    inverseSurface = ColorTokens.spotlight,
    inverseOnSurface = ColorTokens.cosmos,
    error = ColorTokens.mars,
    onError = ColorTokens.spotlight,
    errorContainer = ColorTokens.marsBright,
    onErrorContainer = ColorTokens.cosmos,
    outlineVariant = ColorTokens.obsidian,
    surfaceContainer = ColorTokens.obsidian,
)
