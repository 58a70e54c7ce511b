package com.dranotix.tickets.newarchitecture.orders.ui.webview.rokt

import android.graphics.Bitmap
import android.webkit.WebView
import android.webkit.WebViewClient

internal class RoktWebViewClient(private val onClose: () -> Unit) : WebViewClient() {

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        // Closes as soon as any URL containing "/order/" or "/orders/" starts loading. This is a
        // substring match, so it can also hit inside a query.
        if (url?.contains(ORDER_URL_PATH) == true || url?.contains(ORDERS_URL_PATH) == true) {
            onClose.invoke()
        }
    }

    companion object {
        private const val ORDERS_URL_PATH = "/orders/"
        private const val ORDER_URL_PATH = "/order/"
    }
}
