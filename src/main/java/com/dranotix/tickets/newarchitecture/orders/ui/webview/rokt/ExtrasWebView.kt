/*
 * Shows a URL in a WebView inside Compose by inflating a ConstraintLayout that holds the WebView
 * and a progress bar. The factory runs once: it inflates the layout, configures settings, attaches
 * a client and starts loading. The update block reads progressBarVisible.value, so a change to
 * that State re-runs it and toggles the bar without reloading the page.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.webview.rokt

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dranotix.tickets.R

@Composable
fun ExtrasWebView(
    url: String,
    modifier: Modifier = Modifier,
    client: WebViewClient? = null,
    progressBarVisible: State<Boolean>
) {
    // The 56dp bottom padding keeps the inflated layout from filling the last 56dp of the
    // available height.
    val webViewContainerModifier = modifier
        .fillMaxSize()
        .padding(bottom = 56.dp)

    AndroidView(
        factory = { context ->
            createWebViewContainer(client, url, context)
        },
        modifier = webViewContainerModifier,
        update = { webViewContainer ->
            setProgressBarVisibility(progressBarVisible, webViewContainer)
        }
    )
}

private fun createWebViewContainer(
    client: WebViewClient?,
    url: String,
    context: Context
): ConstraintLayout {
    val layout =
        LayoutInflater.from(context)
            .inflate(R.layout.event_tickets_fragment_add_ons_view, null) as ConstraintLayout
    val webView: WebView = layout.findViewById(R.id.tickets_add_ons_webview)
    layout.findViewById<ProgressBar>(R.id.progressBar)
    setupWebViewSettings(webView)
    // With no client passed, a plain WebViewClient still makes link navigation load inside this
    // WebView rather than hand the URL to another app.
    webView.webViewClient = client ?: WebViewClient()
    webView.loadUrl(url)
    return layout
}

@SuppressLint("SetJavaScriptEnabled")
private fun setupWebViewSettings(webView: WebView) {
    val webSettings = webView.settings
    // JavaScript and DOM storage are both turned on, while file access stays off for pages loaded
    // here.
    webSettings.javaScriptEnabled = true
    webSettings.domStorageEnabled = true
    webSettings.allowFileAccess = false
    webSettings.cacheMode = WebSettings.LOAD_DEFAULT // Default cache mode
}

private fun setProgressBarVisibility(
    progressBarVisible: State<Boolean>,
    webViewContainer: ConstraintLayout
) {
    val progressBar =
        webViewContainer.findViewById<ProgressBar>(R.id.progressBar)
    // GONE takes the bar out of layout entirely, so it leaves no gap when hidden.
    if (progressBarVisible.value) {
        progressBar.visibility = View.VISIBLE
    } else {
        progressBar.visibility = View.GONE
    }
}
