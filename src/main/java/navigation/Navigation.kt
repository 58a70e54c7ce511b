package navigation

import android.app.Activity
import android.content.Intent
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import com.drametor.aflclubs.base.ui.navigation.Destination
import java.lang.ref.WeakReference

/** Navigates to [destination], a type-safe route of the app's nav graph. */
fun navigateTo(navController: NavController, destination: Destination) = navController.navigate(destination)

/** Holds a screen's nav controller without keeping it alive. */
class NavControllerHolder(navController: NavHostController) {
    private val reference = WeakReference(navController)

    val navController: NavHostController? get() = reference.get()
}

/** Opens the app's activities by class name. */
class ScreenNavigator(private val activity: Activity) {
    fun createIntent(className: String): Intent = Intent().setClassName(activity, className)
}
