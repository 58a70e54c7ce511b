package com.dranotix.tickets.util

import android.app.Activity
import android.graphics.Bitmap
import android.view.MenuItem
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.dranotix.tickets.R

/** The SDK's web-view screens: a toolbar, a progress bar and a web view (tickets_view_tmx_login_view). */
fun Activity.onCreateSimpleWebView() {
    CookieManager.getInstance().setAcceptCookie(true)
}

fun Activity.getUIComponents(): SimpleWebViewComponent = SimpleWebViewComponent(
    webView = findViewById(R.id.tickets_login_webview),
    toolbar = findViewById(R.id.tickets_login_toolbar),
    backIcon = ContextCompat.getDrawable(this, R.drawable.arrow_left)!!,
    progressBar = findViewById(R.id.tickets_duallogin_progress),
)

/** Back goes back in the page history first, then closes the screen. */
fun AppCompatActivity.setupHistoryNavigation(webView: WebView) {
    onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (webView.canGoBack()) webView.goBack() else finish()
        }
    })
}

/** The title is the given one, else the page's host; the back icon closes the screen. */
fun AppCompatActivity.setupToolbar(toolbar: Toolbar, webView: WebView, backIcon: android.graphics.drawable.Drawable, title: String?, url: String) {
    setSupportActionBar(toolbar)
    supportActionBar?.title = title ?: android.net.Uri.parse(url).host
    toolbar.navigationIcon = backIcon
    toolbar.setNavigationOnClickListener { if (webView.canGoBack()) webView.goBack() else finish() }
}

@android.annotation.SuppressLint("SetJavaScriptEnabled")
fun Activity.loadPage(webView: WebView, url: String, client: WebViewClient) {
    webView.settings.javaScriptEnabled = true
    webView.settings.domStorageEnabled = true
    webView.webViewClient = client
    webView.loadUrl(url)
}

/** Shows the progress bar while a page loads. */
fun getProgressWebViewClient(progressBar: ProgressBar): WebViewClient = object : WebViewClient() {
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        progressBar.visibility = View.VISIBLE
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        progressBar.visibility = View.GONE
    }
}

fun Activity.optionsItemSelected(item: MenuItem): Boolean =
    if (item.itemId == android.R.id.home) {
        finish()
        true
    } else {
        false
    }
