package navigator

import android.content.Context
import android.content.Intent
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.net.toUri

/** Opens web pages: in a custom tab, or in the browser when asked to open them externally. */
class CustomTabLauncher(private val context: Context) {
    fun launch(url: String, openExternally: Boolean) {
        if (openExternally) {
            context.startActivity(Intent(Intent.ACTION_VIEW, url.toUri()))
        } else {
            CustomTabsIntent.Builder().build().launchUrl(context, url.toUri())
        }
    }
}
