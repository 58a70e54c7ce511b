package com.dranotix.tickets.moreticketactions

import android.content.Context
import android.webkit.JavascriptInterface
import kotlinx.coroutines.runBlocking
import org.json.JSONObject

/**
 * The "Android" bridge of the more-ticket-actions and transfer/sell pages: each call the page
 * makes becomes an event of MoreTicketActionsFlow. JSON arguments are objects such as
 * {"ticketIds": ["a", "b"]} or {"phoneNumber": "...", "message": "..."}.
 */
internal class MoreTicketActionsJSInterface(private val context: Context) {

    data class SmsData(val phoneNumber: String, val message: String)

    @JavascriptInterface
    fun appviewCloseWebview() = dispatch(MoreTicketActionsEvent.OnCancelTransferSelected)

    @JavascriptInterface
    fun appviewCloseWebviewWithDeeplink(deeplink: String) =
        dispatch(MoreTicketActionsEvent.OnCloseWithDeeplinkSelected(deeplink))

    @JavascriptInterface
    fun appviewDeeplinkShown() = dispatch(MoreTicketActionsEvent.OnDeepLinkShown)

    @JavascriptInterface
    fun appviewTransferViaSMS(json: String) =
        dispatch(MoreTicketActionsEvent.OnSMSTransferSelected(ticketIds(json)))

    @JavascriptInterface
    fun appviewSendSMS(json: String) {
        val data = JSONObject(json)
        dispatch(MoreTicketActionsEvent.OnSentSMSSelected(SmsData(data.optString("phoneNumber"), data.optString("message"))))
    }

    @JavascriptInterface
    fun appviewSelectSeats(json: String) =
        dispatch(MoreTicketActionsEvent.OnSeatSelectionViewOpened(ticketIds(json)))

    private fun ticketIds(json: String): List<String> {
        val ids = JSONObject(json).optJSONArray("ticketIds") ?: return emptyList()
        return List(ids.length()) { ids.getString(it) }
    }

    // Page calls arrive on the WebView's own thread, so the event is handed over right there.
    private fun dispatch(event: MoreTicketActionsEvent) = runBlocking { MoreTicketActionsFlow.dispatch(event) }
}
