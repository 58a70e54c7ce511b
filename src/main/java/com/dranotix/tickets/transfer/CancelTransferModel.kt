/*
 * Cancels a ticket transfer in one of two ways: it asks the listener to open a web cancel page, or
 * it sends a DELETE request through the shared request queue and passes the parsed result or the
 * error to the listener. Call setEventSource before cancelTransfer, because the web branch and
 * onResponse both read the stored source, not the call's argument. After clearState drops the
 * queue, no further requests are sent.
 */
package com.dranotix.tickets.transfer

import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.toBackendName
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.network.RequestTag
import com.dranotix.tickets.network.TmxNetworkRequest
import com.dranotix.tickets.network.TmxNetworkRequestListener
import com.dranotix.tickets.network.TmxNetworkRequestQueue
import com.dranotix.tickets.util.TransferUrlUtils

class CancelTransferModel(
    private val configManager: ConfigManager,
    private val userInfoManager: UserInfoManager,
    private val tokenManager: TokenManager
) : TmxNetworkRequestListener {
    private var cancelTransferListener: TmxCancelTransferListener? = null
    private var requestQueue: TmxNetworkRequestQueue? = TmxNetworkRequestQueue.getInstance()
    private var eventSource: EventSource? = null
    fun setListener(listener: TmxCancelTransferListener?) {
        cancelTransferListener = listener
    }

    /**
     * Returns credentials only for the backend that the event source maps to, and only when a
     * stored member record and a non-empty token both exist. For a HOST event, the ARCHTICS,
     * MICROFLEX and SPORTXR calls therefore all return null.
     */
    private fun makeBackendData(backendName: TMLoginApi.BackendName, eventSource: EventSource?): TmxNetworkRequest.BackendData? {
        val memberInfo = userInfoManager.getMemberInfoFromStorage(backendName)
        val accessToken = tokenManager.getAccessToken(backendName)
        return if (memberInfo != null && accessToken.isNotEmpty() &&
            eventSource?.toBackendName() == backendName
        ) {
            TmxNetworkRequest.BackendData(memberInfo, accessToken)
        } else {
            null
        }
    }

    fun cancelTransfer(transferId: String?, orderOrEventId: String?, source: EventSource?, streamingEvent: Boolean, eventId: String?, eventCode: String?, encodedOrderId: String?, isGlobal: Boolean) {
        // The web page is used when the stored source is HOST or ARCHTICS, that source's force
        // flag is on, and an event id is present. Otherwise a request is built only if both ids
        // are non-empty. If either id is missing, nothing happens.
        if ((
                this.eventSource == EventSource.HOST && configManager.isForceHostWebTransfer ||
                    this.eventSource == EventSource.ARCHTICS && configManager.isForceArchticsWebTransfer
                ) && eventId != null && this.eventSource != null
        ) {
            this.cancelTransferListener?.showCancelWebPage(eventId, this.eventSource!!, true, isGlobal)
        } else if (!transferId.isNullOrEmpty() && !orderOrEventId.isNullOrEmpty()) {
            // The encoded order id is passed only for HOST and MICROFLEX sources; any other source
            // gets null.
            val urlBase = TransferUrlUtils.getCancelTransferUrl(
                transferId, orderOrEventId, streamingEvent, eventId, eventCode,
                if (source == EventSource.HOST || source == EventSource.MICROFLEX) encodedOrderId else null
            )
            val request = CancelTransferNetworkRequest(
                urlBase,
                null,
                this,
                makeBackendData(TMLoginApi.BackendName.HOST, source),
                makeBackendData(TMLoginApi.BackendName.ARCHTICS, source),
                makeBackendData(TMLoginApi.BackendName.MICROFLEX, source),
                makeBackendData(TMLoginApi.BackendName.SPORTXR, source)
            )
            request.tag = RequestTag.CANCEL_TRANSFER
            requestQueue?.addNewRequest(request)
        }
    }

    fun clearState() {
        requestQueue = null
    }

    override fun onError(statusCode: Int, error: String?) {
        cancelTransferListener?.onTransferCancelError()
    }

    override fun onResponse(response: String?) {
        val responseBody = TmxCancelTransferResponseBody.fromJson(response)
        // The response is dropped when no event source is stored, because the listener callback
        // needs one.
        if (eventSource != null) {
            cancelTransferListener?.onTransferCancelResponse(responseBody, eventSource!!)
        }
    }

    fun setEventSource(eventSource: EventSource?) {
        this.eventSource = eventSource
    }
}
