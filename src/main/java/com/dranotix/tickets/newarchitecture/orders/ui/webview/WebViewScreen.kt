/*
 * Hosts a WebView inside Compose and keeps a reference to it in remembered state, so the back
 * handler can step back through page history. The factory builds and configures the view once and
 * records it in that state, and update hands the current url to loadUrl.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.webview

import android.content.Context
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

@Composable
fun WebViewScreen(
    url: String,
    onBackPressed: () -> Unit,
    client: WebViewClient? = null,
    modifier: Modifier = Modifier
) {
    // Stays null until the factory runs, so a back press before then falls through to
    // onBackPressed.
    val webViewState = remember { mutableStateOf<WebView?>(null) }

    BackHandler {
        handleBackPress(onBackPressed, webViewState)
    }

    AndroidView(
        factory = { context -> createWebView(client, webViewState, context) },
        modifier = modifier,
        update = { webView -> loadUrlInto(webView, url) }
    )
}

private fun handleBackPress(onBackPressed: () -> Unit, webViewState: MutableState<WebView?>) {
    when {
        // Back presses walk the page history first and only leave the screen once none is left.
        webViewState.value?.canGoBack() == true -> webViewState.value?.goBack()
        else -> onBackPressed()
    }
}
private fun createWebView(
    client: WebViewClient?,
    webViewState: MutableState<WebView?>,
    context: Context
) = WebView(context).apply {
    settings.javaScriptEnabled = true
    // With no client supplied, a plain WebViewClient is used so links open inside this view.
    webViewClient = client ?: WebViewClient()
    settings.apply {
        loadWithOverviewMode = true
        useWideViewPort = true
        setSupportZoom(true)
        domStorageEnabled = true
    }
    // Records this view so handleBackPress can reach it.
    webViewState.value = this
}
private fun loadUrlInto(webView: WebView, url: String) {
    webView.loadUrl(url)
}
