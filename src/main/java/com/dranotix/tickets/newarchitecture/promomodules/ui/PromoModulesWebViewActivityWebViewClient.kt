/*
 * Decides which navigations stay in the promo activity's WebView. http and https URLs load in
 * place. Any other scheme goes to an external app when the package manager can resolve one, and is
 * dropped otherwise.
 */
package com.dranotix.tickets.newarchitecture.promomodules.ui

import android.content.Intent
import android.net.Uri
import android.webkit.URLUtil
import android.webkit.WebView
import android.webkit.WebViewClient

internal class PromoModulesWebViewActivityWebViewClient(
    private val activity: PromoModulesWebViewActivity
) : WebViewClient() {

    private fun isAppInstalled(uri: String) =
        Intent(Intent.ACTION_VIEW, Uri.parse(uri)).resolveActivity(activity.packageManager) != null

    private fun openUrlInExternalApp(url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        activity.startActivity(intent)
    }

    @Deprecated("Deprecated in Java")
    override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
        // Returning false lets the WebView load the page itself. Returning true marks the URL as
        // handled, even when no app was found or the url is null.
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
}
