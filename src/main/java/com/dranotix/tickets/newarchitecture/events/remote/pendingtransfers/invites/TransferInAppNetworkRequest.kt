/*
 * Volley request for in-app transfer calls that hands the caller's lambdas, the per-backend data
 * and a fixed header map up to TmxNetworkRequest. The header map is rebuilt by the companion for
 * each new request, so the locale and member id are read at construction time. When a response
 * carries the polling-rate header and its body has no accept status, parseNetworkResponse replaces
 * the body with a small JSON object of polling key and polling rate in milliseconds. Every other
 * response passes through exactly as the superclass parsed it.
 */
package com.dranotix.tickets.newarchitecture.events.remote.pendingtransfers.invites

import com.android.volley.NetworkResponse
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.HttpHeaderParser
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.network.RequestTag
import com.dranotix.tickets.network.TmxNetworkRequest
import com.dranotix.tickets.newarchitecture.events.data.pendingtransfers.invites.AcceptInviteResponse
import com.dranotix.tickets.transfer.inapp.polling.response.TransferPollingResponse
import com.dranotix.tickets.util.LocaleHelper

/**
 * [TmxNetworkRequest] for in-app transfer calls. Sends the transfer API headers and,
 * for accept-invite responses, rewrites the body to the polling key and polling rate.
 */
@Instrumented
internal class TransferInAppNetworkRequest(
    httpMethod: Int,
    url: String,
    successCallback: (String) -> Unit,
    errorCallback: (VolleyError) -> Unit,
    requestBody: String?,
    hostData: TmxNetworkRequest.BackendData?,
    archticsData: TmxNetworkRequest.BackendData?,
    mfxData: TmxNetworkRequest.BackendData?,
    sportXRData: TmxNetworkRequest.BackendData?,
    tag: RequestTag? = null
) : TmxNetworkRequest(
    httpMethod,
    url,
    requestBody,
    Response.Listener { successCallback(it) },
    Response.ErrorListener { errorCallback(it) },
    hostData,
    archticsData,
    mfxData,
    sportXRData,
    buildHeaders(),
    tag
) {
    // Lets the superclass turn the raw bytes into a string first, and rewrites only when both the
    // headers and that parsed body are present.
    override fun parseNetworkResponse(
        response: NetworkResponse?
    ): com.android.volley.Response<String>? {
        val volleyResponse = super.parseNetworkResponse(response)
        val headers = response?.headers
        val responseBody = volleyResponse?.result
        if (headers != null && responseBody != null) {
            val pollingRateKey = "x-tmx-host-transfer-polling-rate-seconds"
            // The presence of this header is what selects the rewrite path; responses without it
            // are returned unchanged.
            if (headers.containsKey(pollingRateKey)) {
                val acceptResponse =
                    GsonInstrumentation.fromJson(Gson(), responseBody, TransferPollingResponse.Accept::class.java)
                // A body that already holds an accept status is returned as parsed; only bodies
                // without one are rewritten, including when Gson yields null for the whole object.
                if (acceptResponse?.acceptTransferStatus == null) {
                    val acceptInviteResponse = AcceptInviteResponse.fromJson(responseBody)
                    val pollingRateSeconds = headers[pollingRateKey]
                    // Example: a header value of "3" gives 3 × 1000 = 3000 ms, while the fallback
                    // is 5 × 1000 = 5000 ms.
                    acceptInviteResponse?.pollingRate =
                        // The header is in seconds; without a value the default rate is used
                        pollingRateSeconds?.toLong()?.times(BASE_TO_MILLI)
                            ?: DEFAULT_POLLING_RATE.toLong()
                    val acceptInviteRespGson = Gson()

                    val transformedResponse = JsonObject()
                    transformedResponse.addProperty(
                        "polling_key",
                        acceptInviteResponse?.pollingKey
                    )
                    transformedResponse.addProperty(
                        "polling_rate",
                        acceptInviteResponse?.pollingRate
                    )
                    // Cache headers are taken from the original response, so only the body
                    // changes.
                    return com.android.volley.Response.success(
                        GsonInstrumentation.toJson(acceptInviteRespGson, transformedResponse).toString(),
                        HttpHeaderParser.parseCacheHeaders(response)
                    )
                }
            }
        }
        return volleyResponse
    }


    companion object {
        const val BASE_TO_MILLI = 1000
        const val DEFAULT_POLLING_RATE = 5 * BASE_TO_MILLI // Default polling rate in milli

        /**
         * Runs once for each construction, because it is called from the superclass argument list.
         */
        private fun buildHeaders(): Map<String, String> = buildMap {
            put("Accept", "application/vnd.amgr.v1.2+json")
            put("Accept-Language", LocaleHelper.getAcceptLanguageHeader())
            put("Member-Id", UserInfoManager.getInstance().memberId)
        }
    }
}
