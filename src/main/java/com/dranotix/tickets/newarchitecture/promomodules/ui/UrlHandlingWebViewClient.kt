/*
 * A WebViewClient usable with any Context. Network URLs load inside the WebView. Other schemes
 * open in an external app when the package manager resolves one for them, and are swallowed
 * otherwise.
 */
package com.dranotix.tickets.newarchitecture.promomodules.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.URLUtil
import android.webkit.WebView
import android.webkit.WebViewClient
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class UrlHandlingWebViewClient(private val context: Context) : WebViewClient() {

    private fun isAppInstalled(uri: String) =
        Intent(Intent.ACTION_VIEW, Uri.parse(uri)).resolveActivity(context.packageManager) != null

    private fun openUrlInExternalApp(url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        context.startActivity(intent)
    }

    @Suppress("deprecation")
    override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
        // isNetworkUrl accepts http and https, so a URL such as "tel:123" reaches the else branch.
        // A null url also returns true without opening anything.
        return if (url != null && URLUtil.isNetworkUrl(url)) {
            false
        } else {
            url?.let {
                if (isAppInstalled(it)) {
                    openUrlInExternalApp(it)
                }
            }
            true
        }
    }

    private companion object {
        const val TAG = "UrlHandlingWebViewClient"
    }
}
