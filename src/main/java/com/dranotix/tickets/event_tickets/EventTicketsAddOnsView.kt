/*
 * Shows ticket add-ons in a web view inside a fragment. It first stores a token cookie, and only
 * in the cookie manager's callback does it ask the shared view model to build the web source. Each
 * UI state the view model emits then loads a page into the web view. Links the web client hands
 * back open in a separate web view activity, whose result can finish the host activity. An add-ons
 * flow event triggers a refresh signal, and the page reloads when the fragment starts again after
 * being stopped.
 */
package com.dranotix.tickets.event_tickets

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.newrelic.agent.android.instrumentation.Instrumented
import com.dranotix.tickets.R
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.databinding.EventTicketsFragmentAddOnsViewBinding
import com.dranotix.tickets.di.TicketsSdkKoinComponent
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.util.TmxWebUriHelper
import com.dranotix.tickets.util.getCookieByToken
import com.dranotix.tickets.util.loadPage
import com.dranotix.tickets.util.toBase64Encoded
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel

@Instrumented
internal class EventTicketsAddOnsView : Fragment(),
    TicketsSdkKoinComponent {

    /**
     * The event source picks which cookie name is used, and SSO_ENDPOINT goes in front of the
     * encoded deep-link data when the page URL is built.
     */
    companion object {
        const val SSO_ENDPOINT = "/sso?deeplink="
        const val SSO = "sso"
        const val ARCHTICS_COOKIE_NAME = "amsotc"
        const val HOST_COOKIE_NAME = "SOTC"
    }

    private lateinit var binding: EventTicketsFragmentAddOnsViewBinding
    /**
     * Set in onStop and cleared in onStart, so the web view reloads only when the fragment returns
     * after being stopped, not on its first start.
     */
    private var shouldReload = false
    private val eventTicketsAddOnsViewModel: EventTicketsAddOnsViewModel by activityViewModel()

    /**
     * Registered as a property initializer so it exists before the fragment is created, which the
     * Activity Result API requires. Only result code 5 is handled: the host activity sets result 4
     * and finishes. All other codes are ignored.
     */
    val addOnsActivityResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        when (result.resultCode) {
            5 -> {
                lifecycleScope.launch {
                    requireActivity().apply {
                        setResult(4)
                        finish()
                    }
                }
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            EventTicketsFragmentAddOnsViewBinding.inflate(inflater, container, false)
        val baseUrl = TmxGlobalConstants.UPSELL_WIDGET_URL
        val ticketsAddOnsWebview = binding.ticketsAddOnsWebview
        val eventTicketsAddOnsJSInterface = EventTicketsAddOnsJSInterface()

        // Exposes the interface object to the page's JavaScript under the name "android".
        ticketsAddOnsWebview.addJavascriptInterface(eventTicketsAddOnsJSInterface, "android")

        setupTokenCookie(eventTicketsAddOnsViewModel.eventSource)

        val context = requireActivity()

        lifecycleScope.launch {
            eventTicketsAddOnsViewModel.uiState.collect { state ->
                val (url, encodedDeepLink) = state.baseUrl?.let {
                    binding.progressBar.visibility = View.VISIBLE
                    Pair(
                        "$it$SSO_ENDPOINT${state.encodedData?.toBase64Encoded()}",
                        "$it/${state.encodedData ?: ""}"
                    )
                } ?: Pair(null, null)

                requireActivity().loadPage(
                    ticketsAddOnsWebview,
                    url ?: baseUrl,
                    AddOnsWebViewClient(
                        context,
                        state.script,
                        encodedDeepLink,
                        { currentUrl ->
                            addOnsActivityResult.launch(
                                TmxWebUriHelper.openWebUriWebView(
                                    context,
                                    currentUrl,
                                    context.getString(R.string.upsell_add_ons),
                                    true,
                                    false
                                )
                            )
                        },
                        { binding.progressBar.visibility = View.GONE }
                    ),
                )
            }
        }

        lifecycleScope.launch {
            // For TicketsStateUpdated only, the code signals that the web view closed and then
            // calls ticketsStateRefreshed on the same flow.
            EventTicketsAddOnsFlow.moreTicketActionsState.collect { result ->
                if (result is EventTicketsAddOnsState.TicketsStateUpdated) {
                    callToRefresh()
                    EventTicketsAddOnsFlow.ticketsStateRefreshed()
                }
            }
        }

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        if (shouldReload) {
            binding.ticketsAddOnsWebview.reload()
            shouldReload = false
        }
    }

    override fun onStop() {
        super.onStop()
        shouldReload = true
    }

    private fun setupTokenCookie(source: EventSource) {
        val manager = CookieManager.getInstance()
        val tokenCookie = TokenManager.getInstance().getCookieByToken(
            if (source == EventSource.ARCHTICS) ARCHTICS_COOKIE_NAME else HOST_COOKIE_NAME,
            source
        )
        // Build the web view source once the token cookie has been stored
        manager.setCookie(TmxGlobalConstants.HOST_AM_DOMAIN_COOKIE, tokenCookie) {
            // Flushing persists the cookie before the view model builds the source that the page
            // will load with it.
            manager.flush()
            eventTicketsAddOnsViewModel(EventTicketsAddOnsViewModel.Intent.BuildWebViewSource)
        }
    }

    /**
     * Forwards to WebViewStateFlow.webViewClosed. It is suspend because it is called from the
     * collecting coroutine.
     */
    internal suspend fun callToRefresh() {
        WebViewStateFlow.webViewClosed()
    }
}
