/*
 * Holds what a transfer cancellation needs: access tokens for three backends, the order and event
 * identifiers, transfer details, and an optional Intent for a web-based flow.
 */
package com.dranotix.tickets.newarchitecture.orders.domain.transfer

import android.content.Intent
import com.dranotix.tickets.eventlist.EventSource

data class CancelTransferData(
    val hostAccessToken: String,
    val archticsAccessToken: String,
    val mfxAccessToken: String,
    val transferId: String?,
    val orderId: String?,
    val source: EventSource?,
    val isStreamingEvent: Boolean,
    val transferQuantity: Int,
    val eventId: String?,
    val eventCode: String?,
    val encodeOrderId: String?,
    val isGlobal: Boolean,
    val intent: Intent?,
)
