/*
 * Opens a login page in a Custom Tab whose toolbar uses the theme's light primary colour and whose
 * close button is a back arrow tinted with the light onPrimary colour. The class is the connection
 * callback for a bound Custom Tabs service: onConnect stores the client and warms the browser,
 * getSession lazily creates one session per connection and reuses it, and onDisconnect clears
 * both. While no client is connected, tabs are still built, just without a session. Launch
 * failures, such as an unparsable URL or a missing browser package, are reported through
 * ErrorReporter instead of being thrown to the caller.
 */
package com.dranotix.authenticationsdk.internal.customtabs

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.net.Uri
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsSession
import androidx.compose.ui.graphics.toArgb
import androidx.core.graphics.drawable.toBitmap
import com.dranotix.authenticationsdk.R
import com.dranotix.authenticationsdk.TMAuthentication
import errors.ErrorReporter
import reporting.report

class ChromeCustomTabsClient(
    private val colorTheme: TMAuthentication.ColorTheme
) : CustomTabsConnectionCallback {

    private var customTabsClient: CustomTabsClient? = null
    private var customTabsSession: CustomTabsSession? = null

    @Suppress("SameParameterValue")
    private fun changeBitmapColor(oldBitmap: Bitmap, color: Int): Bitmap {
        // SRC_IN keeps each pixel's alpha but replaces its colour, so every visible pixel of the
        // icon takes the given colour. The bitmap is drawn onto itself, so the input is changed in
        // place and the same object is returned.
        val canvas = Canvas(oldBitmap)
        val paint = Paint()
        paint.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(oldBitmap, 0f, 0f, paint)
        return oldBitmap
    }

    /**
     * Returns null whenever no client is connected. Otherwise it creates a session only on the
     * first call after a connection and returns that same session on later calls.
     */
    private fun getSession(): CustomTabsSession? {
        if (customTabsClient == null) {
            customTabsSession = null
        } else if (customTabsSession == null) {
            customTabsSession = customTabsClient?.newSession(null)
        }
        return customTabsSession
    }

    private fun openTab(
        activity: Activity,
        url: String,
        packageName: String = "com.android.chrome"
    ) {
        // A null session is accepted here. The tab then opens unlinked to any warmed-up session.
        val builder = CustomTabsIntent.Builder(getSession())
        val lightColor = colorTheme.lightColors.primary.toArgb()
        val colorSchemeParams = CustomTabColorSchemeParams.Builder()
            .setToolbarColor(lightColor)
            .build()
        builder.setDefaultColorSchemeParams(colorSchemeParams)
        val closeIconDrawable = activity.resources.getDrawable(
            R.drawable.ic_baseline_arrow_back_24,
            activity.theme
        )
        val closeIcon = changeBitmapColor(
            closeIconDrawable.toBitmap(
                closeIconDrawable.intrinsicWidth,
                closeIconDrawable.intrinsicHeight
            ),
            colorTheme.lightColors.onPrimary.toArgb()
        )

        builder.setCloseButtonIcon(closeIcon)
        builder.setShareState(CustomTabsIntent.SHARE_STATE_OFF)
        val customTabsIntent = builder.build()
        // Despite its name, this is the Intent inside the built CustomTabsIntent. Changes to it
        // affect what launchUrl sends.
        val customTabsIntentBuilder = customTabsIntent.intent
        try {
            val uri = Uri.parse(url)
            // Pinning the package forces the chosen browser. If that package cannot handle the
            // intent, launchUrl throws, and the catch below reports it.
            customTabsIntentBuilder.setPackage(packageName)
            // Clear all flags on the launch intent
            customTabsIntentBuilder.flags = 0
            customTabsIntent.launchUrl(activity, uri)
        } catch (e: Exception) {
            ErrorReporter.instance.report(e)
        }
    }

    override fun onConnect(client: CustomTabsClient) {
        customTabsClient = client
        // The argument is the flags value, and zero passes none. This asks the connected browser
        // to preload before a tab is opened.
        client.warmup(0L)
    }

    override fun onDisconnect() {
        // The session is dropped together with the client, so getSession never hands out a session
        // from a connection that has ended.
        customTabsClient = null
        customTabsSession = null
    }

    /**
     * Public entry point. Unlike openTab, callers must always name the browser package, so
     * openTab's default is never used through this path.
     */
    fun showLogin(
        activity: Activity,
        url: String,
        packageName: String
    ) {
        openTab(activity, url, packageName)
    }
}
