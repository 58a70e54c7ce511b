/*
 * Provides the screen's width and height in dp to composables through LocalScreenInfo. That local
 * has no default value, so reading it where nothing provides one throws.
 */
package screen

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalConfiguration

/** The size of the screen a screen is shown on, in dp. */
data class ScreenInfo(val widthDp: Int, val heightDp: Int)

val LocalScreenInfo = staticCompositionLocalOf<ScreenInfo> { error("No ScreenInfo provided") }

@Composable
fun rememberScreenInfo(activity: Activity): ScreenInfo {
    val configuration = LocalConfiguration.current
    return remember(configuration) {
        // The values come from the activity's resources. The LocalConfiguration value serves only
        // as the remember key, so a configuration change recomputes them.
        activity.resources.configuration.let { ScreenInfo(it.screenWidthDp, it.screenHeightDp) }
    }
}
