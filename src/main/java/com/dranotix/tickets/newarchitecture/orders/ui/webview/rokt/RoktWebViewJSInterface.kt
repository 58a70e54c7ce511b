/*
 * Exposes appviewLogPageView to page JavaScript and forwards page.attributes.eventID from the
 * posted JSON to the callback. Malformed JSON or a missing key makes JSONObject throw, and then no
 * id is sent.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.webview.rokt

import android.webkit.JavascriptInterface
import org.json.JSONObject

internal class RoktWebViewJSInterface(private val callback: RoktEventCallback) {

    @JavascriptInterface
    fun appviewLogPageView(json: String) {
        val jsonObj = JSONObject(json)
        val id = jsonObj.getJSONObject("page").getJSONObject("attributes").getString("eventID")
        callback.onPurchaseEventId(id)
    }
}
