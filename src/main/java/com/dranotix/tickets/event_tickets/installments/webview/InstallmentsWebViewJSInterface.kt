/*
 * Exposes a JavaScript bridge named "Android" that lets the installments page close its web view.
 * The page passes a JSON string, which is parsed into CloseWebViewData and handed to the onClose
 * callback supplied at construction.
 */
package com.dranotix.tickets.event_tickets.installments.webview

import android.webkit.JavascriptInterface
import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import com.dranotix.tickets.newarchitecture.webview.javascriptinterface.JavascriptInterfaceBridge
import com.google.gson.annotations.SerializedName

@Instrumented
class InstallmentsWebViewJSInterface (
    private val onClose: (ticketStateUpdated: Boolean, toastMessage: String) -> Unit
): JavascriptInterfaceBridge {

    override val name: String
        get() = "Android"


    @JavascriptInterface
    fun appviewCloseWebview(json: String) {
        with(GsonInstrumentation.fromJson(Gson(), json, CloseWebViewData::class.java)) {
            // If a field is absent from the JSON, ticketStateUpdated falls back to true and
            // toastMessage to an empty string, so the callback receives non-null values for a
            // parsed object.
            onClose.invoke(ticketStateUpdated ?: true, toastMessage ?: "")
        }
    }

    data class CloseWebViewData(
        @SerializedName("ticketStateUpdated")
        val ticketStateUpdated: Boolean?,

        @SerializedName("toastMessage")
        val toastMessage: String?
    )

}
