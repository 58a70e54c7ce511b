/*
 * Keeps http and https pages loading inside the WebView and hands every other scheme to an
 * external app through ACTION_VIEW, but only when some installed activity resolves that intent.
 */
package com.dranotix.tickets.event_tickets.installments.webview

import android.content.Intent
import android.net.Uri
import android.webkit.URLUtil
import android.webkit.WebView
import android.webkit.WebViewClient

class InstallmentsWebViewClient(private val activity: InstallmentsWebViewActivity) :
    WebViewClient() {

    private fun isAppInstalled(uri: String): Boolean =
        Intent(Intent.ACTION_VIEW, Uri.parse(uri)).resolveActivity(activity.packageManager) != null

    private fun openUrlInExternalApp(url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        activity.startActivity(intent)
    }

    @Deprecated("Deprecated in Java")
    override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
        if (url != null && URLUtil.isNetworkUrl(url)) {
            return false
        }
        // Non-network URLs are always consumed by returning true, even when the url is null or no
        // app can handle it, so the WebView never tries to load them itself.
        url?.let {
            if (isAppInstalled(url)) {
                openUrlInExternalApp(it)
            }
        }
        return true
    }
}
