package com.dranotix.tickets.newarchitecture.orders.ui.webview.rokt

/** Receives what the purchase page reports through [RoktWebViewJSInterface]. */
interface RoktEventCallback {
    fun onPurchaseEventId(id: String)
}
