package composenav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import com.drametor.aflclubs.base.ui.navigation.Destination

/** The destination a screen of the app's nav graph was opened on. */
val LocalDestination = staticCompositionLocalOf<Destination?> { null }

/** Adds the screen of destination [T], which it finds in [LocalDestination]. */
inline fun <reified T : Destination> NavGraphBuilder.aflClubsNavComposable(
    noinline content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit,
) = composable<T> { entry ->
    CompositionLocalProvider(LocalDestination provides entry.toRoute<T>()) { content(entry) }
}
