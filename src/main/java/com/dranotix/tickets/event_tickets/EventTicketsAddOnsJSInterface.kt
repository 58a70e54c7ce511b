/*
 * Bridges page JavaScript to EventTicketsAddOnsFlow: closing reports a tickets change, and a
 * logged page view publishes its page.attributes.eventID as the order id; malformed JSON throws
 * instead.
 */
package com.dranotix.tickets.event_tickets

import android.webkit.JavascriptInterface
import org.json.JSONException
import org.json.JSONObject

internal class EventTicketsAddOnsJSInterface {

    @JavascriptInterface
    fun appviewCloseWebview() {
        EventTicketsAddOnsFlow.ticketStateUpdated()
    }

    @Throws(JSONException::class)
    @JavascriptInterface
    fun appviewLogPageView(json: String) {
        val eventId =
            JSONObject(json).getJSONObject("page").getJSONObject("attributes")
                .getString("eventID")
        EventTicketsAddOnsFlow.updateOrderId(eventId)
    }
}
