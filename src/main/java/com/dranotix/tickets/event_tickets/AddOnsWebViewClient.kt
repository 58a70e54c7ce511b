/*
 * Steers a web view showing the add-ons pages: it injects the given script once a matching page
 * finishes loading, reroutes navigations, and closes the activity when an order page starts. The
 * order id used for that jump comes from EventTicketsAddOnsFlow, which this client collects for
 * the life of the activity. The JavaScript bridge must therefore report the id before an order
 * page loads.
 */
package com.dranotix.tickets.event_tickets

import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class AddOnsWebViewClient(
    private val activity: FragmentActivity,
    private val script: String?,
    private val archticsUrl: String?,
    private val launchSingleWebView: (String) -> Unit,
    private val hideProgress: () -> Unit,
) : WebViewClient() {

    init {
        // Remember the latest order id reported by the add-ons page
        activity.lifecycleScope.launch {
            // Only UpdateOrderId changes anything here; Idle and TicketsStateUpdated pass through
            // untouched, and collection stops when the activity's lifecycle scope ends.
            EventTicketsAddOnsFlow.moreTicketActionsState.collect(object : FlowCollector<EventTicketsAddOnsState> {
                override suspend fun emit(value: EventTicketsAddOnsState) {
                    if (value is EventTicketsAddOnsState.UpdateOrderId) {
                        this@AddOnsWebViewClient.orderId = value.orderId
                    }
                }
            })
        }
    }

    private var isRedirected: Boolean = false
    private var orderId: String? = null

    override fun onPageFinished(view: WebView?, url: String?) {

        super.onPageFinished(view, url)
        if (url?.contains("/rokt-psdk-integration/") == true) {
            script?.let {
                // The progress indicator is hidden only from this callback, so with no script or
                // no matching URL it is not hidden here.
                view?.evaluateJavascript(it) {

                    hideProgress()
                }
            }
        }
    }

    override fun onPageStarted(
        view: WebView?,
        url: String?,
        favicon: Bitmap?
    ) {
        super.onPageStarted(view, url, favicon)
        // For example, a start at .../orders/42 with orderId "E1" finishes the activity and then
        // jumps to "E1"; with a null or empty id it only finishes.
        if (url?.contains("/order/") == true || url?.contains("/orders/") == true) {
            activity.finish()
            orderId?.run {
                if (this.isNotEmpty()) {
                    TicketsSDKSingleton.jumpToOrderOrEvent(activity.applicationContext, this)
                }
            }
        }
    }

    override fun shouldOverrideUrlLoading(
        view: WebView,
        request: WebResourceRequest,
    ): Boolean {

        // With a script, every navigation is reloaded with the app-view query parameters
        if (script != null) {
            val builder = request.url?.buildUpon()
                ?.appendQueryParameter("platform", "android-wv")
                ?.appendQueryParameter("f_appview", "true")
                ?.appendQueryParameter("f_app", "true")

            view.loadUrl(builder.toString())
            return true
        }
        val urlString = request.url.toString()
        // Checkout is handed to a separate web view while this one goes back to archticsUrl.
        if (urlString.contains("/checkout") && archticsUrl != null) {
            launchSingleWebView(urlString)
            view.loadUrl(archticsUrl)
            return true
        }
        // Only the first non-checkout navigation is examined: an sso URL outside archticsUrl loads
        // and leaves the gate open, archticsUrl itself loads and closes it, and anything else is
        // replaced by archticsUrl and closes it.
        if (!isRedirected) {
            if (urlString.contains("sso") && archticsUrl != null && !urlString.contains(archticsUrl)) {
                return false
            } else if (urlString == archticsUrl) {
                isRedirected = true
                return false
            } else {
                hideProgress()
                archticsUrl?.let {
                    view.loadUrl(it)
                }
                isRedirected = true
                return true
            }
        } else {
            return false
        }
    }
}
