/*
 * Shows the add-ons web page for an order's event. Each time the screen reaches RESUMED, the code
 * sends the view model the event data, locale and order quantity, then asks it to build the web
 * view source. From the resulting state it derives a deep link URL and a back URL. It then stores
 * a token cookie and renders ExtrasWebView with a client. That client can open links in a separate
 * activity and can hide the embedded view. Closing that activity with result code 5 triggers
 * onRefresh.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.tabs.extras

import android.content.Context
import android.webkit.CookieManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.dranotix.tickets.R
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.event_tickets.AddOnsWebViewClient
import com.dranotix.tickets.event_tickets.EventTicketsAddOnsViewModel
import com.dranotix.tickets.event_tickets.toAddOnsEventInfo
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.EventInfo
import com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.toEventSource
import com.dranotix.tickets.newarchitecture.orders.ui.webview.rokt.ExtrasWebView
import com.dranotix.tickets.util.LocaleHelper
import com.dranotix.tickets.util.TmxWebUriHelper
import com.dranotix.tickets.util.getCookieByToken
import com.dranotix.tickets.util.toBase64Encoded
import org.koin.androidx.compose.koinViewModel

/**
 * WebView for add-ons content integration.
 */
@Composable
@Suppress("LongMethod")
fun AddOnsWebView(
    eventInfo: EventInfo,
    onRefresh: () -> Unit,
    modifier: Modifier = Modifier,
    addOnsViewModel: EventTicketsAddOnsViewModel = koinViewModel<EventTicketsAddOnsViewModel>()
) {
    val uiState = addOnsViewModel.uiState.collectAsState().value
    val lifecycleState by
        LocalLifecycleOwner.current.lifecycle.currentStateFlow.collectAsState()

    val context = LocalContext.current
    // The hosting context must be a FragmentActivity, because this cast throws otherwise.
    val activity = context as FragmentActivity
    val showWebView = remember { mutableStateOf(true) }
    val locale = LocaleHelper.getLocaleForWeb(context)
    // Keyed on lifecycle state, so it reruns on every state change but acts only on RESUMED,
    // resending data each time the screen returns to the foreground; SetData and SetQuantity must
    // precede BuildWebViewSource.
    LaunchedEffect(lifecycleState) {
        if (lifecycleState == Lifecycle.State.RESUMED) {
            addOnsViewModel.invoke(EventTicketsAddOnsViewModel.Intent.SetData(eventInfo.toAddOnsEventInfo(), locale))
            addOnsViewModel.invoke(EventTicketsAddOnsViewModel.Intent.SetQuantity(eventInfo.orderAmount))
            addOnsViewModel.invoke(EventTicketsAddOnsViewModel.Intent.BuildWebViewSource)
        }
    }
    // With baseUrl B and encodedData D, the deep link is "B/sso?deeplink=" plus D in Base64, and
    // the back URL is "B/D"; a null baseUrl gives null for both.
    val (deepLinkUrl, backUrl) = uiState.baseUrl?.let { baseUrl ->
        val detailsUrl = "$baseUrl/sso?deeplink=${uiState.encodedData?.toBase64Encoded()}"
        val backUrl = "$baseUrl/${uiState.encodedData.orEmpty()}"
        detailsUrl to backUrl
    } ?: (null to null)

    // Nothing is emitted until the state holds either a deep link or a script.
    if (deepLinkUrl != null || uiState.script != null) {
        val launcher = rememberLauncherForActivityResult(
            StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == 5) {
                onRefresh()
            }
        }
        // Opens a URL in a separate web view activity titled with the add-ons string, returning
        // its result to the launcher above.
        val openUrlInWebView: (url: String) -> Unit = { currentUrl ->
            launcher.launch(
                TmxWebUriHelper.openWebUriWebView(
                    context,
                    currentUrl,
                    context.getString(R.string.upsell_add_ons),
                    true,
                    false
                )
            )
        }
        // Shares showWebView with ExtrasWebView so the client can hide the embedded view.
        val setStateFalse: () -> Unit = {
            showWebView.value = false
        }
        val webViewClient = AddOnsWebViewClient(
            activity,
            uiState.script,
            backUrl,
            openUrlInWebView,
            setStateFalse
        )

        // Falls back to HOST when the source type has no EventSource mapping.
        val eventSource = eventInfo.sourceType.toEventSource() ?: EventSource.HOST

        setupTokenCookie(addOnsViewModel, eventSource)
        // With only a script and no base URL, the fixed upsell widget URL is loaded.
        ExtrasWebView(
            deepLinkUrl ?: TmxGlobalConstants.UPSELL_WIDGET_URL,
            modifier,
            webViewClient,
            showWebView
        )
    }
}

/**
 * Builds the token cookie, named "amsotc" for ARCHTICS sources and "SOTC" for all others, and
 * stores it for the AM domain.
 */
private fun setupTokenCookie(addOnsViewModel: EventTicketsAddOnsViewModel, source: EventSource) {
    val webCookie = getCookieByToken(
        TokenManager.getInstance(),
        if (source == EventSource.ARCHTICS) {
            "amsotc"
        } else {
            "SOTC"
        },
        source
    )
    val cookieManager = CookieManager.getInstance()
    // The callback ignores the success flag: it flushes the cookie store and then asks for another
    // BuildWebViewSource, so the source is rebuilt after the cookie is set.
    cookieManager.setCookie(
        TmxGlobalConstants.HOST_AM_DOMAIN_COOKIE,
        webCookie
    ) { _: Boolean ->
        cookieManager.flush()
        addOnsViewModel.invoke(EventTicketsAddOnsViewModel.Intent.BuildWebViewSource)
    }
}
