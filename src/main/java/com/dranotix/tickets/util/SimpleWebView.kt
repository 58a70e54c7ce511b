/*
 * Loads the URL from the launching intent into a web view and reacts to events that page scripts
 * raise through JavaScript bridges. onCreate reads the extras, loads the page, adds the bridges
 * and starts collecting two flows on the lifecycle scope. One flow carries SMS requests: each is
 * stored in smsData, then SEND_SMS is requested, and a grant opens an SMS app through sendSMS. The
 * other carries web view states that can finish the activity, first notifying WebViewStateFlow
 * when PARAM_OBSERVE_STATE was set.
 */
package com.dranotix.tickets.util

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.provider.Telephony
import android.view.MenuItem
import android.webkit.WebView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.net.toUri
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import com.dranotix.tickets.R
import com.dranotix.tickets.databinding.TicketsViewTmxLoginViewBinding
import com.dranotix.tickets.event_tickets.WebViewStateFlow
import com.dranotix.tickets.moreticketactions.MoreTicketActionsEvent
import com.dranotix.tickets.moreticketactions.MoreTicketActionsFlow
import com.dranotix.tickets.moreticketactions.MoreTicketActionsJSInterface
import com.dranotix.tickets.moreticketactions.MoreTicketActionsState
import com.dranotix.tickets.newarchitecture.util.handleEdgeToEdge
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Simple web view activity.
 *
 * Pass a URL into the intent extra parameter [PARAM_URL]
 * to load it in the web view.
 *
 * Title for the toolbar can also optionally be passed in the
 * intent [PARAM_TITLE] parameter.
 */
class SimpleWebView : AppCompatActivity() {
    /**
     * Latest SMS request from MoreTicketActionsFlow, kept so the permission callback can build the
     * SMS intent after the user answers.
     */
    private var smsData: MoreTicketActionsJSInterface.SmsData? = null
    private val binding by lazy { TicketsViewTmxLoginViewBinding.inflate(layoutInflater) }
    /**
     * Set from PARAM_OBSERVE_STATE; when false, closing never notifies WebViewStateFlow.
     */
    private var observeCloseState: Boolean = false
    private lateinit var webView: WebView
    private lateinit var requestPermissionLauncher: ActivityResultLauncher<String>

    companion object {
        const val PARAM_URL = "simple_webView_URL"
        const val PARAM_TOKEN = "simple_webView_TOKEN"
        const val PARAM_OBSERVE_STATE =  "simple_webView_TOKEN_OBSERVE_STATE"
        const val PARAM_OBSERVE_TRANSACTION_EVENT =  "simple_webView_OBSERVE_TRANSACTION_EVENT"
        const val PARAM_TITLE = "simple_webView_TITLE"
        private const val TAG = "SimpleWebView"
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CommonUtils.changeStatusBarColor(window, this)
        setContentView(binding.root)
        binding.root.handleEdgeToEdge(binding.ticketsLoginToolbar)
        val uiComponents = getUIComponents()
        webView = uiComponents.webView
        setupHistoryNavigation(webView)
        val intent = intent
        val url = intent.getStringExtra(PARAM_URL)
        val title = intent.getStringExtra(PARAM_TITLE)
        observeCloseState = intent.getBooleanExtra(PARAM_OBSERVE_STATE, false)
        val observeTransactionFlow = intent.getBooleanExtra(PARAM_OBSERVE_TRANSACTION_EVENT, false)
        val toolBar = uiComponents.toolbar
        val backIcon = uiComponents.backIcon
        // Without PARAM_URL nothing is loaded, no bridge is added and no flow is collected, so the
        // screen stays empty.
        url?.let {
            setupToolbar(toolBar, webView, backIcon, title, it)

            loadPage(webView, it, getProgressWebViewClient(uiComponents.progressBar))

            // Page scripts reach this bridge under the name "Android"; the transaction bridge
            // below uses lowercase "android", so both names can exist at once.
            webView.addJavascriptInterface(MoreTicketActionsJSInterface(this), "Android")
            if (observeTransactionFlow) {
                webView.addJavascriptInterface(AppTransactionJSInterface(this), "android")
            }
            // Dispatched on every creation of the activity that has a URL.
            lifecycleScope.launch {
                MoreTicketActionsFlow.dispatch(MoreTicketActionsEvent.OnTransferSellArchticsClicked)
            }
            subscribe()

        }
        // Registered in onCreate because result launchers must be registered before the activity
        // is started; a grant sends the stored SMS, a denial may show a rationale.
        requestPermissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
                if (isGranted) {
                    sendSMS()
                } else {
                    showRequestPermissionRationale()
                }
            }
    }

    /**
     * Does nothing when no SMS request has arrived yet.
     */
    private fun sendSMS() {
        smsData?.let { smsData ->
            val defaultPackageName = Telephony.Sms.getDefaultSmsPackage(baseContext)
            val intent = Intent(Intent.ACTION_SENDTO, "smsto:${smsData.phoneNumber}".toUri())
            // Prefers the default SMS app when one is set; otherwise the system picks a handler
            // for the smsto: URI.
            defaultPackageName?.let { intent.setPackage(it) }
            intent.putExtra("sms_body", smsData.message)
            // If no app can handle the intent, the request is dropped without any message.
            if (intent.resolveActivity(baseContext.packageManager) != null) {
                startActivity(intent)
            }
        }
    }

    private fun showRequestPermissionRationale() {
        // When the system says no rationale should be shown, for example after a permanent denial,
        // the denial ends here with no message.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.SEND_SMS)) {
            val snackBar = Snackbar.make(
                webView,
                webView.resources.getText(R.string.request_permission_sms),
                Snackbar.LENGTH_INDEFINITE
            )
            // Tapping the action asks for SEND_SMS again, which leads back to the launcher
            // callback registered in onCreate.
            snackBar.setAction(
                snackBar.context.getText(R.string.tickets_okay)
            ) {
                requestPermissionLauncher.launch(Manifest.permission.SEND_SMS)
            }
            snackBar.show()
        }
    }

    private fun subscribe() {
        MoreTicketActionsFlow.smsDataState.onEach { smsData ->
            this.smsData = smsData
            // Every emitted SMS request starts a new permission request, even when permission is
            // already granted; a grant then calls sendSMS with this value.
            requestPermissionLauncher.launch(Manifest.permission.SEND_SMS)
        }.launchIn(lifecycleScope)
        MoreTicketActionsFlow.moreTicketActionsState.onEach {
            when(it.webViewState) {
                is MoreTicketActionsState.WebViewState.Close -> {
                    updateWebViewCloseState()
                    // Result code 5 is set only for the Close state, after the optional close
                    // notification.
                    setResult(5)
                    finish()
                }
                is MoreTicketActionsState.WebViewState.CloseWithDeeplink -> {
                    // Finishes without a result code and without notifying WebViewStateFlow.
                    finish()
                }
                is MoreTicketActionsState.WebViewState.StartTransferSell -> {
                    // Answers the StartTransferSell state by dispatching that the page has
                    // started.
                    MoreTicketActionsFlow.dispatch(MoreTicketActionsEvent.OnMoreTicketActionsPageStarted)
                }
                is MoreTicketActionsState.WebViewState.Idle,
                is MoreTicketActionsState.WebViewState.Start -> Unit
            }
        }.launchIn(lifecycleScope)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar home button counts as closing the page, so observers are notified before the
        // item is handled.
        if (item.itemId == android.R.id.home) {
           updateWebViewCloseState()
        }
        return optionsItemSelected(item)
    }

    private fun updateWebViewCloseState() {
        // The notification runs on the lifecycle scope, so it is tied to the activity's lifetime.
        if (observeCloseState) {
            lifecycleScope.launch {
                WebViewStateFlow.webViewClosed()
            }
        }
    }
}
