/*
 * Sends a POST that starts a ticket transfer and returns the response body as a string. The
 * headers are built once, at construction, from the MFA flag, the DVT value, the event source and
 * the member data. The success and error listeners both wrap the same request listener. When a
 * response carries a polling-rate header, parseNetworkResponse first lets the superclass parse it.
 * It then reads the body as a TmxInitiateTransferResponseBody, puts the rate in milliseconds into
 * it and serializes it back to JSON.
 */
package com.dranotix.tickets.transfer

import com.android.volley.NetworkResponse
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.HttpHeaderParser
import com.google.gson.Gson
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.network.TmxNetworkRequest
import com.dranotix.tickets.network.TmxNetworkRequestListener
import com.dranotix.tickets.network.TmxNetworkResponseErrorListener
import com.dranotix.tickets.network.TmxNetworkResponseListener

/**
 * buildHeaders is called inside the superclass constructor arguments, before the instance exists,
 * so it must live in the companion and receive every input as a parameter.
 */
class InitiateTransferNetworkRequest(
    configManager: ConfigManager,
    url: String,
    requestBody: String?,
    tmxNetworkRequestListener: TmxNetworkRequestListener,
    private val isMfaEnabled: Boolean,
    private val dvt: String?,
    private val eventSource: EventSource?,
    hostData: TmxNetworkRequest.BackendData?,
    archticsData: TmxNetworkRequest.BackendData?,
    mfxData: TmxNetworkRequest.BackendData?,
    sportXRData: TmxNetworkRequest.BackendData?,
    globalUserId: String
) : TmxNetworkRequest(
    Request.Method.POST,
    url,
    requestBody,
    TmxNetworkResponseListener(tmxNetworkRequestListener),
    TmxNetworkResponseErrorListener(tmxNetworkRequestListener),
    hostData,
    archticsData,
    mfxData,
    sportXRData,
    buildHeaders(
        configManager,
        isMfaEnabled,
        dvt,
        eventSource, hostData, archticsData, mfxData, sportXRData, globalUserId
    )
) {
    companion object {
        /**
         * Milliseconds. This is used only when the polling header key is present but its value is
         * null.
         */
        const val DEFAULT_POLLING_RATE = 5000 // default 5 seconds
        const val BASE_TO_MILLI = 1000

        // Private static helper to get memberId from data objects
        private fun TmxNetworkRequest.BackendData?.memberId(): String? {
            // Returns null when the data or its member info is absent, and toString in
            // buildHeaders then turns that null into the text "null".
            return this?.memberInfo?.id
        }

        private fun buildHeaders(
            configManager: ConfigManager,
            isMfaEnabled: Boolean,
            dvt: String?,
            eventSource: EventSource?,
            hostData: TmxNetworkRequest.BackendData?,
            archticsData: TmxNetworkRequest.BackendData?,
            mfxData: TmxNetworkRequest.BackendData?,
            sportXRData: TmxNetworkRequest.BackendData?,
            globalUserId: String
        ): Map<String, String> = buildMap {
            // The DVT and member-id headers are added only under MFA, while the global user id and
            // locale headers are always sent.
            if (isMfaEnabled) {
                if (!dvt.isNullOrEmpty()) {
                    put("x-tmx-dvt", dvt)
                }
                // At most one member-id header is added, chosen by event source; a null or
                // unlisted source adds none.
                when (eventSource) {
                    EventSource.HOST -> {
                        put("x-host-member-id", hostData.memberId().toString())
                    }
                    EventSource.ARCHTICS -> {
                        put("x-team-member-id", archticsData.memberId().toString())
                    }
                    EventSource.MICROFLEX -> {
                        put("x-microflex-member-id", mfxData.memberId().toString())
                    }

                    EventSource.SPORTXR -> {
                        put("x-microflex-member-id", sportXRData.memberId().toString())
                    }
                    else -> {}
                }
            }

            put("X-Tmx-Global-User-Id", globalUserId)
            put("Accept-Language", configManager.locale)
        }
    }

    override fun parseNetworkResponse(response: NetworkResponse?): Response<String?>? {
        val parsedResult = super.parseNetworkResponse(response)
        val headers = response?.headers
        val responseString = parsedResult?.result

        // When the body, the headers or the polling key is missing, the superclass result is
        // returned unchanged.
        if (responseString != null && headers != null &&
            headers.containsKey("x-tmx-host-transfer-polling-rate-seconds")
        ) {
            var pollingRate = DEFAULT_POLLING_RATE.toLong()
            val pollingRateHeader = headers["x-tmx-host-transfer-polling-rate-seconds"]
            if (pollingRateHeader != null) {
                // The header is in seconds, so a value of "10" gives 10 * 1000 = 10000 ms. A
                // non-numeric value makes toLong throw NumberFormatException.
                pollingRate = pollingRateHeader.toLong() * BASE_TO_MILLI
            }

            val gson = Gson()
            val transferResponse = gson.fromJson(responseString, TmxInitiateTransferResponseBody::class.java)
            // copy keeps every other field and only replaces pollingRate, so callers receive the
            // same JSON plus the rate in milliseconds.
            val updatedResponse = transferResponse.copy(pollingRate = pollingRate)
            val newResponseString = gson.toJson(updatedResponse)
            return Response.success<String?>(
                newResponseString,
                HttpHeaderParser.parseCacheHeaders(response)
            )
        }

        return parsedResult
    }
}
