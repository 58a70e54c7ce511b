/*
 * Wraps content in a MaterialTheme whose colors come from a light and dark pair. By default the
 * pair is the shared AuthenticationTheme.customColors, and the system dark-mode setting decides
 * which one applies. Both built-in schemes use Blue700 as primary with white content on top of it.
 */
package com.dranotix.authenticationsdk.internal.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import com.dranotix.authenticationsdk.TMAuthentication

internal val DarkColorScheme = darkColorScheme(
    primary = Blue700,
    onPrimary = Color.White,
    primaryContainer = Blue700,
    secondary = Blue700
)

internal val LightColorScheme = lightColorScheme(
    primary = Blue700,
    onPrimary = Color.White,
    primaryContainer = Blue700,
    secondary = Blue700
)

@Composable
internal fun AuthenticationTheme(
    customColors: TMAuthentication.ColorTheme = AuthenticationTheme.customColors,
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable() () -> Unit
) {
    // A true darkTheme selects customColors.darkColors and false selects lightColors; the shapes
    // are always the file-level Shapes.
    MaterialTheme(
        colorScheme = if (darkTheme) customColors.darkColors else customColors.lightColors,
        shapes = Shapes,
        content = content
    )
}
