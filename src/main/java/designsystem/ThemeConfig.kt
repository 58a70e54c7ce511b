/*
 * Defines the app's light and dark themes and the composition local that supplies them. The two
 * themes swap the same two colours between background and content.
 */
package designsystem

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

data class ThemeColors(val background: Color, val content: Color)

/** The app's theme: dark or light, and its colours. */
data class ThemeConfig(val isDark: Boolean, val colors: ThemeColors) {
    companion object {
        val Light = ThemeConfig(false, ThemeColors(background = Color(0xFFF4F4F4), content = Color(0xFF101820)))
        val Dark = ThemeConfig(true, ThemeColors(background = Color(0xFF101820), content = Color(0xFFF4F4F4)))
    }
}

/**
 * Composables outside any provider get Light.
 */
val LocalThemeConfig = staticCompositionLocalOf { ThemeConfig.Light }
