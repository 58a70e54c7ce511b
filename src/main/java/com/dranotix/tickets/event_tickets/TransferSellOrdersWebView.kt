/*
 * Hosts a web page for transfer, sell and order actions in an activity with a toolbar, a progress
 * indicator and a help menu. The launching intent carries the URL, an optional title and the event
 * id. onCreate loads the page only when a URL is present, registers a JavaScript bridge named
 * "Android" and then observes MoreTicketActionsFlow, so that a Close state finishes the activity.
 * The companion builds launch intents, and openWebWithCookie first stores a session cookie for the
 * host in the shared CookieManager, which the WebView sends with requests to that host.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.webkit.CookieManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import com.newrelic.agent.android.background.ApplicationStateMonitor
import com.newrelic.agent.android.instrumentation.Instrumented
import com.dranotix.tickets.R
import com.dranotix.tickets.databinding.TicketsViewTmxLoginViewBinding
import com.dranotix.tickets.eventanalytic.UserAnalyticsActions
import com.dranotix.tickets.eventanalytic.UserAnalyticsDelegate
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.moreticketactions.MoreTicketActionsEvent
import com.dranotix.tickets.moreticketactions.MoreTicketActionsFlow
import com.dranotix.tickets.moreticketactions.MoreTicketActionsJSInterface
import com.dranotix.tickets.moreticketactions.MoreTicketActionsState
import com.dranotix.tickets.newarchitecture.util.handleEdgeToEdge
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.util.CommonUtils
import com.dranotix.tickets.util.DeviceIdUtils
import com.dranotix.tickets.util.getCookieByToken
import com.dranotix.tickets.util.getProgressWebViewClient
import com.dranotix.tickets.util.loadPage
import com.dranotix.tickets.util.optionsItemSelected
import com.dranotix.tickets.util.setupHistoryNavigation
import com.dranotix.tickets.util.setupToolbar
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@Instrumented
class TransferSellOrdersWebView : AppCompatActivity() {
    /**
     * Lazy, so inflation happens when onCreate first touches it, using the activity's
     * layoutInflater.
     */
    private val binding by lazy {  TicketsViewTmxLoginViewBinding.inflate(this.layoutInflater)  }
    /**
     * Read from the SDK singleton on first use and kept; later changes to the singleton's listener
     * are not seen here.
     */
    private val contextMenuListener by lazy { TicketsSDKSingleton.contextMenuListener }
    /**
     * Assigned when the options menu is created; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mHelpButton: MenuItem

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CommonUtils.changeStatusBarColor(window, this)
        setContentView(binding.root)
        binding.root.handleEdgeToEdge(binding.ticketsLoginToolbar)
        val webView = binding.ticketsLoginWebview
        setupHistoryNavigation(webView)

        val url = this.intent.getStringExtra(PARAM_URL)
        val title = this.intent.getStringExtra(PARAM_TITLE)
        // Without a URL extra this block is skipped: the toolbar is not set up, no page loads and
        // Close states are not observed.
        url?.let {
            val icon = ResourcesCompat.getDrawable(
                webView.resources,
                R.drawable.tickets_ic_arrow_back,
                null
            )
            setupToolbar(binding.ticketsLoginToolbar, webView, icon!!, title, it)
            val loginProgress = binding.ticketsDualloginProgress

            loadPage(webView, url, getProgressWebViewClient(loginProgress))
            // Exposed to page scripts under the global name Android; the interface receives this
            // activity.
            webView.addJavascriptInterface(
                MoreTicketActionsJSInterface(this),
                "Android"
            )
            subscribe()
        }
    }

    private fun subscribe() {
        // Collection runs in lifecycleScope and stops when the activity is destroyed;
        // collectLatest abandons handling of a state once a newer one arrives.
        lifecycleScope.launch {
            MoreTicketActionsFlow.moreTicketActionsState.collectLatest { state ->
                when (state.webViewState) {
                    MoreTicketActionsState.WebViewState.Close -> {
                        finish()
                        // Dispatched after finish, so that Close is not left as the current state
                        // of the shared flow.
                        MoreTicketActionsFlow.dispatch(MoreTicketActionsEvent.NoneAction)
                    }

                    else -> {}
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        this.menuInflater.inflate(R.menu.tickets_menu_experience, menu)
        setHelpVisibility(menu)
        return true
    }

    private fun setHelpVisibility(menu: Menu) {
        mHelpButton = menu.findItem(R.id.action_help)
        // Help shows only when all three checks pass: checkIfTmApp is true, isFrench is false and
        // the SDK's canShowHelp is set.
        mHelpButton.isVisible = CommonUtils.checkIfTmApp(this) && !DeviceIdUtils.isFrench() && TicketsSDKSingleton.canShowHelp
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The help item always returns true and never reaches optionsItemSelected. Analytics is
        // sent whenever an event id exists, even if the listener's get() returns null.
        return when (item.itemId) {
            R.id.action_help -> {
                if (contextMenuListener != null) {
                    val eventId = this.intent.getStringExtra(EVENT_ID)

                    eventId?.let {
                        contextMenuListener?.get()?.openHelp(this, it)
                        UserAnalyticsDelegate.handler.sendAnalyticsEvent(UserAnalyticsDelegate.AnalyticsData(UserAnalyticsActions.Action.ACTION_MY_TICKETS_HELP.actionName))
                    }
                }
                true
            }

            else -> optionsItemSelected(item)
        }
    }

    override fun onStart() {
        super.onStart()
        // Start and stop are reported in pairs, so the monitor's count of running activities stays
        // balanced.
        ApplicationStateMonitor.getInstance().activityStarted()
    }

    override fun onStop() {
        super.onStop()
        ApplicationStateMonitor.getInstance().activityStopped()
    }

    companion object {
        const val PARAM_TITLE = "TransferSellOrdersWebViewTitle"
        const val PARAM_URL = "TransferSellOrdersWebViewUrl"
        const val EVENT_ID = "TransferSellOrdersWebViewEventId"
        const val TAG = "TransferSellOrdersWebViewTag"

        /**
         * Only the URL and event id are set here, so an activity launched this way reads a null
         * title.
         */
        fun newInstance(context: Context, url: String, eventId: String): Intent {
            val intent = Intent(context, TransferSellOrdersWebView::class.java)
            intent.putExtra(PARAM_URL, url)
            intent.putExtra(EVENT_ID, eventId)
            return intent
        }

        private fun launchWebView(name: String, url: String, context: Context): Intent {
            return newInstance(context, url, name)
        }

        fun openWebWithCookie(
            context: Context,
            host: String,
            url: String,
            cookieName: String,
            eventId: String,
            eventSource: EventSource
        ): Intent {
            // An empty or blank cookie skips the CookieManager entirely.
            val cookie = TokenManager.getInstance().getCookieByToken(cookieName, eventSource)
            val manager = CookieManager.getInstance()

            if (cookie.isBlank()){
                launchWebView(eventId, url, context)
            }else{
                // setCookie without a callback stores the cookie before returning; flush
                // writes the cookie store to persistent storage.
                manager.setCookie(host, cookie)
                manager.flush()
            }
            // The returned intent always comes from this final call, whichever branch ran above.
            return launchWebView(eventId, url, context)
        }
    }
}
