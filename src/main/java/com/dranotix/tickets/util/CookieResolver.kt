/*
 * Builds an intent for an in-app web view after storing auth tokens as cookies in the shared
 * WebView CookieManager, so the page loads already signed in. Tokens come from TokenManager,
 * looked up by the backend that the event source maps to.
 */
package com.dranotix.tickets.util

import android.content.Context
import android.content.Intent
import android.webkit.CookieManager

import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.toBackendName
import com.dranotix.tickets.login.TokenManager

class CookieResolver {

    fun openWebWithCookie(
        context: Context,
        host: String,
        url: String,
        cookieName: String,
        eventSource: EventSource?,
        cookieDomains: List<String>? = null,
        title: String? = null,
        observeState: Boolean = false,
        observeTransactionEvent: Boolean = false,
        shouldPassIdTokenAsCookie: Boolean = false
    ): Intent {
        // A null event source means there is no backend, so no token is looked up and no cookie is
        // set, but the web view intent is still built.
        val backensList = eventSource?.toBackendName()

        var accessToken: String? = null
        var idToken: String? = null

        if (backensList != null) {
            val mToken = TokenManager.getInstance().getTMAuthToken(backensList)
            accessToken = mToken?.accessToken
            idToken = mToken?.idToken
        }

        val cookieManager = CookieManager.getInstance()
        if (!accessToken.isNullOrEmpty()) {
            // The access-token cookie is set on host and on every extra domain. An empty token
            // skips all of them.
            cookieManager.setCookie(host, "$cookieName=$accessToken;")
            cookieDomains?.forEach { domain ->
                cookieManager.setCookie(domain, "$cookieName=$accessToken;")
            }
        }

        // The id token is sent only when requested, when it is present, and when the access cookie
        // name ends in _AT. For example, X_AT becomes X_IT.
        if (shouldPassIdTokenAsCookie &&
            !idToken.isNullOrEmpty()
            && cookieName.endsWith("_AT")
        ) {
            val cookieNameIdToken = cookieName.removeSuffix("_AT") + "_IT"
            cookieManager.setCookie(host, "$cookieNameIdToken=$idToken;")
            cookieDomains?.forEach { domain ->
                cookieManager.setCookie(domain, "$cookieNameIdToken=$idToken;")
            }
        }

        // flush persists the cookies before the web view starts, so the first page load carries
        // them.
        cookieManager.flush()

        return launchWebView(
            url,
            context,
            title,
            observeState = observeState,
            observeTransactionEvent = observeTransactionEvent
        )
    }

    private fun launchWebView(
        url: String,
        context: Context,
        title: String?,
        observeState: Boolean,
        observeTransactionEvent: Boolean
    ): Intent {
        return TmxWebUriHelper.openWebUriWebView(context, url, title, observeState, observeTransactionEvent)
    }
}
