/*
 * Manages a connection to the Chrome Custom Tabs service and opens URLs in it. bind stores the
 * application context and, unless a client is already connected, starts a bind; the result arrives
 * in onConnect, which keeps the client and warms it up. getSession creates one session per
 * connected client and reuses it, and onDisconnect and unbind clear both so that a later
 * connection gets a new session. openCustomTabWithUrl also works before onConnect runs, because it
 * then builds the intent without a session.
 */
package com.dranotix.tickets.newarchitecture.customtab

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsSession
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.dranotix.tickets.safetix.CustomTabsConnectionCallback
import com.dranotix.tickets.safetix.CustomTabsEventMonitor
import com.dranotix.tickets.safetix.CustomTabsService

@Instrumented
class CustomTabClient : CustomTabsConnectionCallback {

    private var context: Context? = null
    private var customTabsClient: CustomTabsClient? = null
    private var customTabsService: CustomTabsService? = null
    private var customTabsSession: CustomTabsSession? = null

    /**
     * Returns null while no client is connected. Otherwise it creates the session once and caches
     * it until onDisconnect or unbind clears it.
     */
    private fun getSession(): CustomTabsSession? {
        customTabsSession = when {
            customTabsClient == null -> null
            customTabsSession == null -> customTabsClient!!.newSession(CustomTabsEventMonitor())
            else -> customTabsSession
        }
        return customTabsSession
    }

    fun bind(activity: Activity) {
        LogInstrumentation.i(LOG_TAG, "Binding to activity: ${activity.componentName}")
        context = activity.applicationContext
        // A connected client means the bind already succeeded, so only the context is refreshed.
        if (customTabsClient != null) {
            return
        }
        customTabsService = CustomTabsService(this)
        CustomTabsClient.bindCustomTabsService(activity, PACKAGE_NAME, customTabsService!!)
    }

    override fun onConnect(client: CustomTabsClient) {
        LogInstrumentation.i(LOG_TAG, "Connecting to customTabsClient")
        customTabsClient = client
        // Warming up lets the browser start before the first tab is launched.
        client.warmup(0L)
    }

    override fun onDisconnect() {
        LogInstrumentation.i(LOG_TAG, "Disconnecting from customTabsClient")
        customTabsClient = null
        customTabsSession = null
    }

    fun openCustomTabWithUrl(context: Context, url: String) {
        val customTabsIntent = CustomTabsIntent.Builder(getSession()).build()
        try {
            val uri = Uri.parse(url)
            // Pinning the package forces Chrome to open the tab. If Chrome is missing, launchUrl
            // throws and the catch shows the error in a toast.
            customTabsIntent.intent.setPackage(PACKAGE_NAME)
            customTabsIntent.launchUrl(context, uri)
        } catch (ex: Exception) {
            LogInstrumentation.e(LOG_TAG, ex.toString())
            Toast.makeText(context, ex.message, Toast.LENGTH_LONG).show()
        }
    }

    fun unbind(activity: Activity) {
        LogInstrumentation.i(LOG_TAG, "Unbinding from activity: ${activity.componentName}")
        // There is nothing to unbind if bind never ran or if unbind has already run.
        customTabsService ?: return
        activity.unbindService(customTabsService!!)
        customTabsClient = null
        customTabsSession = null
        customTabsService = null
    }

    private companion object {
        private const val LOG_TAG = "CustomTabClient"
        private const val PACKAGE_NAME = "com.android.chrome"
    }

}
