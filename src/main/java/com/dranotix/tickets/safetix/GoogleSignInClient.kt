/*
 * Manages a custom tabs connection and opens the Google binding start page through it. bind
 * creates a CustomTabsService whose events come back through onConnect and onDisconnect, which set
 * and clear customTabsClient. session then derives a session from that client on demand. openTab
 * builds the start URL from the authentication configuration, the locale and the market, and
 * launches it pinned to PACKAGE_NAME. unbind releases the service connection and resets all
 * connection state.
 */
package com.dranotix.tickets.safetix

import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsSession
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.util.CommonUtils
import com.dranotix.tickets.util.LocaleHelper

class GoogleSignInClient : CustomTabsConnectionCallback {

    private var customTabsClient: CustomTabsClient? = null
    private var customTabsSession: CustomTabsSession? = null
    private var customTabsService: CustomTabsService? = null
    private var context: Context? = null

    /**
     * Creates a session from customTabsClient once per connection and caches it. Whenever no
     * client is connected, it drops the cached session and yields null.
     */
    private val session: CustomTabsSession?
        get() {
            if (customTabsClient == null) {
                customTabsSession = null
            } else if (customTabsSession == null) {
                customTabsSession = customTabsClient!!.newSession(CustomTabsEventMonitor())
            }
            return customTabsSession
        }

    /**
     * Records the application context, then stops if a client is already connected. Otherwise it
     * creates a new CustomTabsService and passes it, with PACKAGE_NAME, to CustomTabsClient.a.
     */
    fun bind(activity: Activity) {
        LogInstrumentation.i(LOG_TAG, "Binding to activity: " + activity.componentName)

        context = activity.applicationContext
        if (customTabsClient != null) {
            return
        }
        customTabsService = CustomTabsService(this)
        CustomTabsClient.bindCustomTabsService(activity, PACKAGE_NAME, customTabsService!!)
    }

    fun unbind(activity: Activity) {
        LogInstrumentation.i(LOG_TAG, "Unbinding from activity: " + activity.componentName)

        // Unbinding without a prior bind does nothing. After unbinding, all three connection
        // fields are cleared, so a later bind starts fresh.
        if (customTabsService == null) {
            return
        }
        activity.unbindService(customTabsService!!)
        customTabsClient = null
        customTabsSession = null
        customTabsService = null
    }

    fun openTab(activity: Activity) {
        // Nothing happens when no authentication configuration is available.
        TicketsSDKSingleton.getTMAuthentication()?.configuration?.let { config ->
            var googleStartBindingURL = config.googleStartBindingURL
            val googleStartBindingMarket = config.googleStartBindingMarket
            val context = activity.applicationContext
            val locale = LocaleHelper.getLocaleForWeb(context)
            val configManager = ConfigManager.getInstance()

            // The configured URL is overridden only for a US host running the Preprod SDK
            // environment. Canada is tested before US, then the LN-app check; if none of them
            // match, the configured URL stays.
            if (TicketsSDKSingleton.hostEnvironment == TicketsSDKSingleton.HostEnvironment.US
                && TmxGlobalConstants.getEnvironment() == TicketsSDKSingleton.SDKEnvironment.Preprod
            ) {
                when {
                    configManager.isCanada -> googleStartBindingURL = PREPROD_CANADA_BASE_URL
                    configManager.isUS -> googleStartBindingURL = PREPROD_US_BASE_URL
                    CommonUtils.checkIfLnApp(activity) -> googleStartBindingURL = PREPROD_LN_BASE_URL
                }
            }

            // For locale fr-ca and market M, the query becomes ?locale=fr-ca&market=M, followed by
            // the fixed platform and version parameters.
            googleStartBindingURL = StringBuilder().append(googleStartBindingURL).append("?locale=")
                .append(locale)
                .append("&market=")
                .append(googleStartBindingMarket)
                .append("&client_platform=android&appview_version=3.15.1")
                .toString()

            // Both French locales, compared ignoring case, get a fr-ca lang parameter through
            // plain concatenation.
            if (locale.equals("fr-ca", ignoreCase = true) || locale.equals("fr-us", ignoreCase = true)) {
                googleStartBindingURL += "&lang=fr-ca"
            }

            // session is null until onConnect has run, and it is passed to the intent builder either way.
            val customTabsIntent = CustomTabsIntent.Builder(session).build()

            // Failures from parsing or launching are logged and shown as a long toast instead of
            // propagating.
            try {
                val uri = Uri.parse(googleStartBindingURL)
                customTabsIntent.intent.setPackage(PACKAGE_NAME)
                customTabsIntent.launchUrl(activity, uri)
            } catch (e: Exception) {
                LogInstrumentation.e(LOG_TAG, e.toString())
                Toast.makeText(activity, e.message, Toast.LENGTH_LONG).show()
            }
        }
    }

    override fun onConnect(client: CustomTabsClient) {
        LogInstrumentation.i(LOG_TAG, "Connecting to customTabsClient")

        // The session is not built here; it is created the next time session is read.
        this.customTabsClient = client
        this.customTabsClient!!.warmup(0L)
    }

    override fun onDisconnect() {
        LogInstrumentation.i(LOG_TAG, "Disconnecting from customTabsClient")

        // Clearing both fields makes session return null until the next connection.
        customTabsClient = null
        customTabsSession = null
    }

    companion object {
        private const val LOG_TAG = "GoogleSignInClient"
        private const val PACKAGE_NAME = "com.android.chrome"

        /**
         * Preprod start-binding addresses, used only by the environment override in openTab.
         */
        private const val PREPROD_CANADA_BASE_URL = "https://my.ca.preprod.example/start-google-binding"
        private const val PREPROD_US_BASE_URL = "https://my.us.preprod.example/start-google-binding"
        private const val PREPROD_LN_BASE_URL = "https://my.alt-us.preprod.example/start-google-binding"
    }
}
