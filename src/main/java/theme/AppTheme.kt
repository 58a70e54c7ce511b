package theme

import android.content.Context
import android.content.res.Configuration
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import designsystem.LocalThemeConfig
import designsystem.ThemeConfig

/** Gives the app's screens [theme] (LocalThemeConfig) and its Material colours. */
@Composable
fun AppTheme(theme: ThemeConfig, content: @Composable () -> Unit) {
    CompositionLocalProvider(LocalThemeConfig provides theme) {
        MaterialTheme(colorScheme = if (theme.isDark) darkColorScheme() else lightColorScheme(), content = content)
    }
}

/** The app's theme, which follows the system's night mode. */
class ThemeProvider(context: Context) {
    private val night = context.resources.configuration.uiMode and
        Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
    private val themeState = mutableStateOf(if (night) ThemeConfig.Dark else ThemeConfig.Light)

    fun themeState(): State<ThemeConfig> = themeState
}

/** The app's colours by role, for screens outside a theme. */
object SemanticColors {
    val textPrimary = Color(0xFF101820)
    val surfacePrimary = Color(0xFFFFFFFF)
    val ctaPrimaryBgSelected = Color(0xFFE8EEF8)
    val toastSuccess = Color(0xFF1E8E3E)
}
