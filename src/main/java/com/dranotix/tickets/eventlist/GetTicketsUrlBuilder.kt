/*
 * Builds the secure-tickets JSON URL for one event. Base URL and config path come from
 * TmxGlobalConstants, the event ID forms the file name, and query parameters depend on the host
 * environment, the event source and the barcode flag.
 */
package com.dranotix.tickets.eventlist

import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton

object GetTicketsUrlBuilder {

    fun buildCompleteEventTicketsUrl(
        source: EventSource?,
        mEventId: String?,
        mHostOrders: List<TmxEventListResponseBody.HostOrder>?,
        tapEventId: String?,
        isSeriesChild: Boolean,
        orderId: String?,
        pollingUrl: String?,
        isBarcodeV2Enabled: Boolean,
        nfcCapableDevice: Boolean,
        hostEnvironment: TicketsSDKSingleton.HostEnvironment
    ): String {
        // Copied into a var because a matching host order can swap it for its legacy ID before
        // tapOrderIds is written.
        var orderIdVal = orderId
        val sb = StringBuilder()
        val complete_url = TmxGlobalConstants.TMX_BASE_URL +
                TmxGlobalConstants.TMX_URL_CONFIG +
                "/events/" + "securetickets"
        sb.append("$complete_url/$mEventId.json?")
        // In the UK environment no source-specific parameters are added; only the NFC flag can
        // follow.
        if (hostEnvironment != TicketsSDKSingleton.HostEnvironment.UK) {
            when (source) {
                EventSource.HOST -> {
                    // Null or empty order IDs add no orderIds parameter.
                    if (orderIdVal?.isNotEmpty() == true) {
                        sb.append("&orderIds[]=$orderIdVal")
                    }
                    // Only an order whose non-null mOrderId equals the order ID qualifies, so a
                    // null orderId never matches. Example: orderId "A" matching an order with
                    // legacy ID "L" adds orderIds[]=A, then tapOrderIds[]=L.
                    mHostOrders
                        ?.firstOrNull { host -> host.mOrderId != null && host.mOrderId == orderIdVal }
                        ?.let { host ->
                            host.mLegacyOrderId?.let { legacyId -> orderIdVal = legacyId }
                        }
                    // Without a match the original value is used; a null one appears as the text
                    // "null".
                    sb.append("&tapOrderIds[]=$orderIdVal")

                    // The tap event ID is sent only for a series child with a non-empty ID;
                    // otherwise the literal text "null".
                    val tapEventIdOrNull =
                        tapEventId?.takeIf { isSeriesChild && it.isNotEmpty() } ?: "null"
                    sb.append("&tapEventIds[]=$tapEventIdOrNull")

                    val pollingUrlOrNull = pollingUrl?.takeIf { it.isNotEmpty() } ?: "null"
                    sb.append("&pollingUrl=$pollingUrlOrNull")
                }

                EventSource.ARCHTICS -> sb.append("&eventIds[]=$mEventId")

                EventSource.MICROFLEX, EventSource.SPORTXR,
                EventSource.THIRD_PARTY, EventSource.THIRD_PARTY_AGENT, EventSource.THIRD_PARTY_PRIMARY,
                null -> Unit
            }
        }
        // nfcCapableDevice is appended only when barcode V2 is on, whatever the source or
        // environment.
        if (isBarcodeV2Enabled) {
            sb.append("&nfcCapableDevice=$nfcCapableDevice")
        }
        return sb.toString()
    }
}
