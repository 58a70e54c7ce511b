/*
 * Describes web view content: either a URL to load, or raw data with optional base URL, MIME type,
 * encoding and history URL.
 */
package com.dranotix.tickets.newarchitecture.webview

sealed class WebViewData {
    data class URL(val url: String) : WebViewData()
    data class WebData(
        val baseUrl: String? = null,
        val data: String,
        val mimeType: String? = null,
        val encoding: String? = null,
        val historyUrl: String? = null // used as the history entry
    ) : WebViewData()
}
