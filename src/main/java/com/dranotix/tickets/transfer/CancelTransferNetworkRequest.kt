/*
 * Sends the cancel-transfer call as a DELETE with per-backend credentials, and rewrites a
 * successful body so that it carries the server's polling interval. Responses and errors reach the
 * given listener through the response and error listener wrappers.
 */
package com.dranotix.tickets.transfer

import com.android.volley.NetworkResponse
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.HttpHeaderParser
import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import com.dranotix.tickets.network.TmxNetworkRequest
import com.dranotix.tickets.network.TmxNetworkRequestListener
import com.dranotix.tickets.network.TmxNetworkResponseErrorListener
import com.dranotix.tickets.network.TmxNetworkResponseListener

@Instrumented
internal class CancelTransferNetworkRequest(
    url: String,
    requestBody: String?,
    tmxNetworkRequestListener: TmxNetworkRequestListener,
    hostData: TmxNetworkRequest.BackendData?,
    archticsData: TmxNetworkRequest.BackendData?,
    mfxData: TmxNetworkRequest.BackendData?,
    sportXRData: TmxNetworkRequest.BackendData?
) : TmxNetworkRequest(
    Request.Method.DELETE,
    url,
    requestBody,
    TmxNetworkResponseListener(tmxNetworkRequestListener),
    TmxNetworkResponseErrorListener(tmxNetworkRequestListener),
    hostData, archticsData, mfxData, sportXRData
) {
    // Copies the polling rate header (in seconds) into the response body as milliseconds
    override fun parseNetworkResponse(response: NetworkResponse?): Response<String?>? {
        val superResponse = super.parseNetworkResponse(response)
        val headers = response?.headers
        val responseData = superResponse?.result

        // The rewrite happens only when there is a parsed body and the polling header is present;
        // otherwise the base response is returned unchanged.
        if (responseData != null && headers != null && headers.containsKey("x-tmx-host-transfer-polling-rate-seconds")) {
            val transferResponse = TmxCancelTransferResponseBody::class.java.let { clazz ->
                GsonInstrumentation.fromJson(Gson(), responseData, clazz)
            }
            // The header value is in seconds, so 3 becomes 3000 ms. A header key mapped to null
            // falls back to 5000 ms.
            val polling = headers["x-tmx-host-transfer-polling-rate-seconds"]?.toLong()?.times(BASE_TO_MILLI)
                ?: DEFAULT_POLLING_RATE.toLong()
            val updatedCheckoutResponse = transferResponse.copy(pollingRate = polling)
            // The body is serialized again with the new pollingRate, and the cache headers are
            // parsed again from the raw response, so listeners read the interval from the JSON.
            return Response.success(
                GsonInstrumentation.toJson(Gson(), updatedCheckoutResponse),
                HttpHeaderParser.parseCacheHeaders(response)
            )
        }
        return superResponse
    }

    companion object {
        const val DEFAULT_POLLING_RATE = 5000
        const val BASE_TO_MILLI = 1000
    }
}
