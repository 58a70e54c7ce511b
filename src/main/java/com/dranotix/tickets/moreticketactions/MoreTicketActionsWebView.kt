/*
 * Shows a page in a web view in its own activity, with the address and toolbar title read from the
 * launching intent. onCreate inflates the layout, wires the web view and toolbar, loads the page
 * and attaches a JavaScript bridge. It then starts collecting the shared more-ticket-actions state
 * flow. Whatever emits a close state on that flow ends this screen.
 */
package com.dranotix.tickets.moreticketactions

import android.os.Bundle
import android.view.MenuItem
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.newrelic.agent.android.background.ApplicationStateMonitor
import com.dranotix.tickets.databinding.TicketsViewTmxLoginViewBinding
import com.dranotix.tickets.newarchitecture.util.handleEdgeToEdge
import com.dranotix.tickets.util.CommonUtils
import com.dranotix.tickets.util.getProgressWebViewClient
import com.dranotix.tickets.util.getUIComponents
import com.dranotix.tickets.util.loadPage
import com.dranotix.tickets.util.onCreateSimpleWebView
import com.dranotix.tickets.util.optionsItemSelected
import com.dranotix.tickets.util.setupHistoryNavigation
import com.dranotix.tickets.util.setupToolbar
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

internal class MoreTicketActionsWebView : AppCompatActivity() {

    /**
     * Inflated on first use, which is the setContentView call in onCreate.
     */
    private val binding by lazy { createBinding() }

    /**
     * Assigned in onCreate; reading it before then throws.
     */
    lateinit var webView: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onCreateSimpleWebView()
        CommonUtils.changeStatusBarColor(window, this)
        setContentView(binding.root)
        binding.root.handleEdgeToEdge()
        webView = getUIComponents().webView
        setupHistoryNavigation(webView)
        val intent = intent
        // PARAM_URL is required: the url!! below throws if the extra is missing, while a missing
        // title passes through as null.
        val url = intent.getStringExtra(PARAM_URL)
        val title = intent.getStringExtra(PARAM_TITLE)
        setupToolbar(
            getUIComponents().toolbar,
            webView,
            getUIComponents().backIcon,
            title, url!!
        )
        loadPage(webView, url, getProgressWebViewClient(getUIComponents().progressBar))
        // Page scripts reach the bridge object through the global name Android.
        webView.addJavascriptInterface(MoreTicketActionsJSInterface(this), "Android")
        subscribe()
    }

    // Closes the screen when the shared state asks the web view to close.
    private fun subscribe() {
        // Collection runs in the activity's lifecycle scope, so it is cancelled when the activity
        // is destroyed.
        lifecycleScope.launch {
            MoreTicketActionsFlow.moreTicketActionsState.collectLatest { state ->
                val webViewState = state.webViewState
                // Both Close and CloseWithDeeplink end the activity; any other web view state
                // leaves it open.
                if (webViewState == MoreTicketActionsState.WebViewState.Close) {
                    finish()
                } else if (webViewState is MoreTicketActionsState.WebViewState.CloseWithDeeplink) {
                    finish()
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return optionsItemSelected(item)
    }

    private fun createBinding(): TicketsViewTmxLoginViewBinding {
        return TicketsViewTmxLoginViewBinding.inflate(layoutInflater)
    }

    override fun onStart() {
        super.onStart()
        // Reports this activity's start to the New Relic state monitor; paired with
        // activityStopped in onStop.
        ApplicationStateMonitor.getInstance().activityStarted()
    }

    override fun onStop() {
        super.onStop()
        ApplicationStateMonitor.getInstance().activityStopped()
    }

    companion object {
        private const val TAG = "MoreTicketActionsWebView"
        const val PARAM_URL = "more_ticket_actions_webView_URL"
        const val PARAM_TITLE = "more_ticket_actions_webView_TITLE"
    }
}
