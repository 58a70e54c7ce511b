/*
 * Builds the tickets API's transfer URLs and shows toasts of string resources. Every URL starts
 * with api, joined from the base URL and the config path of TmxGlobalConstants.
 */
package com.dranotix.tickets.util

import android.content.Context
import android.net.Uri
import android.widget.Toast
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody

/** The tickets API's transfer endpoints. */
object TransferUrlUtils {
    /**
     * A getter with no backing field, so the base URL and path are read again for each URL built
     * rather than fixed once.
     */
    private val api get() = "${TmxGlobalConstants.TMX_BASE_URL}${TmxGlobalConstants.TMX_URL_CONFIG}"

    fun getTransferUrl(ticket: TmxEventTicketsResponseBody.EventTicket): String =
        "$api/events/${ticket.mEventId}/transfers.json"

    /** The same transfer, for sources that require the device verification token. */
    fun getTransferUrlForMfa(ticket: TmxEventTicketsResponseBody.EventTicket): String =
        "$api/events/${ticket.mEventId}/transfers/mfa.json"

    fun createArchticsTransferDetailsUrl(eventId: String): String = "$api/events/$eventId/transfers.json"

    /**
     * Each query parameter is added only when its value is non-null, and streaming only when true;
     * Uri.Builder encodes the values. For example, transfer "T" with eventId "E1" and streaming
     * true gives ".../transfers/T.json?event_id=E1&streaming=true".
     */
    fun getCancelTransferUrl(
        transferId: String?,
        orderOrEventId: String?,
        streaming: Boolean,
        eventId: String?,
        eventCode: String?,
        encodedOrderId: String?
    ): String = Uri.parse("$api/transfers/$transferId.json").buildUpon().apply {
        orderOrEventId?.let { appendQueryParameter("order_or_event_id", it) }
        eventId?.let { appendQueryParameter("event_id", it) }
        eventCode?.let { appendQueryParameter("event_code", it) }
        encodedOrderId?.let { appendQueryParameter("encoded_order_id", it) }
        if (streaming) appendQueryParameter("streaming", "true")
    }.build().toString()
}

/** Short and long toasts of the SDK's messages. */
object TmxToast {
    /**
     * A null context shows nothing.
     */
    fun showShort(context: Context?, message: Int) {
        context?.let { Toast.makeText(it, message, Toast.LENGTH_SHORT).show() }
    }

    fun showLong(context: Context?, message: Int) {
        context?.let { Toast.makeText(it, message, Toast.LENGTH_LONG).show() }
    }
}
