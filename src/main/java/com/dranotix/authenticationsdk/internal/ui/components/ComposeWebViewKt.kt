/*
 * Hosts a WebView inside Compose with JavaScript and DOM storage enabled and file access disabled,
 * then loads the given URL into it. When clearCookies is set, the WebViewClient is attached only
 * inside the asynchronous cookie-removal callback, after history, cache and form data are reset,
 * and the URL is loaded only after that. Otherwise the client is attached right away.
 */
package com.dranotix.authenticationsdk.internal.ui.components

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.viewinterop.AndroidView

@SuppressLint("SetJavaScriptEnabled")
@Composable
internal fun ComposeWebView(
    context: Context,
    url: String,
    clearCookies: Boolean = false,
    webViewClient: WebViewClient? = null
) {
    // False until the view state of a new session is reset; the update below reads it.
    val cleared = remember { mutableStateOf(!clearCookies) }

    // Remembered so the factory lambda keeps the same identity across recompositions unless
    // context, clearCookies or the client changes.
    val factory = remember(context, clearCookies, webViewClient) {
        { _: Context -> createWebView(context, clearCookies, webViewClient) { cleared.value = true } }
    }

    // Keyed on url, so the update lambda, which loads the page, is replaced only when the url
    // changes. It runs again once the reset is done.
    val update = remember(url) {
        { view: WebView -> if (cleared.value) loadUrl(url, view) }
    }

    AndroidView(
        factory = factory,
        update = update
    )
}

private fun createWebView(
    context: Context,
    clearCookies: Boolean,
    webViewClient: WebViewClient?,
    onCleared: () -> Unit
): WebView {
    return WebView(context).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.allowFileAccess = false
        if (clearCookies) {
            clearCookies(this, webViewClient, onCleared)
        } else {
            webViewClient?.let { this.webViewClient = it }
        }
    }
}

// The client is only attached once the cookies are gone and the view state is reset.
private fun clearCookies(view: WebView, client: WebViewClient?, onCleared: () -> Unit) {
    // The removal result is passed along, but the reset below runs whatever its value is.
    CookieManager.getInstance().removeAllCookies { success ->
        clearWebViewState(view, client, success)
        onCleared()
    }
}

private fun clearWebViewState(view: WebView, client: WebViewClient?, success: Boolean?) {
    // LOAD_NO_CACHE stays set on this view after the reset, so later loads also skip the cache.
    view.settings.cacheMode = WebSettings.LOAD_NO_CACHE
    view.clearHistory()
    view.clearCache(true)
    view.clearFormData()
    client?.let { view.webViewClient = it }
}

private fun loadUrl(url: String, view: WebView) {
    view.loadUrl(url)
}
