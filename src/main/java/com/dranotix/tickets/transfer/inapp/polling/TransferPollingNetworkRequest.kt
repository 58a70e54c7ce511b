/*
 * Makes transfer-polling HTTP requests through the app's shared network request base class and
 * sends fixed versioning, language and member headers with each request. The response parser first
 * lets the base class build its string result. It then checks whether the backend sent a
 * polling-rate header. If so, and the body has no polling status, it rewrites the body into a
 * small JSON object with only a polling key and a polling rate in milliseconds. Every other
 * response goes to the success callback unchanged.
 */
package com.dranotix.tickets.transfer.inapp.polling

import com.android.volley.NetworkResponse
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.HttpHeaderParser
import com.google.gson.Gson
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.reflect.TypeToken
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.network.TmxNetworkRequest
import com.dranotix.tickets.newarchitecture.events.data.pendingtransfers.invites.AcceptInviteResponse
import com.dranotix.tickets.transfer.inapp.polling.response.TransferPollingResponse
import com.dranotix.tickets.util.LocaleHelper

/**
 * The callbacks are wrapped in lambdas and handed to the base class. The member id and
 * accept-language values are read once, when the request is built.
 */
@Instrumented
class TransferPollingNetworkRequest<R : TransferPollingResponse>(
    url: String,
    successCallback: (String) -> Unit,
    errorCallback: (VolleyError) -> Unit,
    requestBody: String = "",
    httpMethod: Int = Method.GET,
    hostData: BackendData,
    archticsData: BackendData,
    mfxData: BackendData,
    sportXRData: BackendData
) : TmxNetworkRequest(
    httpMethod,
    url,
    requestBody,
    { response -> successCallback.invoke(response) },
    { error -> errorCallback.invoke(error) },
    hostData,
    archticsData,
    mfxData,
    sportXRData,
    mapOf(
        "Accept" to "application/vnd.amgr.v1.2+json",
        "Accept-Language" to LocaleHelper.getAcceptLanguageHeader(),
        "Member-Id" to UserInfoManager.getInstance().memberId
    )
) {

    // Runs after the base class has turned the raw response into a string. It returns either that
    // result or a rewritten copy.
    override fun parseNetworkResponse(response: NetworkResponse?): Response<String>? {
        val parseNetworkResponse = super.parseNetworkResponse(response)

        val headers = response?.headers
        val jsonResponse = parseNetworkResponse?.result
        // Only a non-empty parse result that comes with the polling-rate header is examined.
        // Without the header the base result is returned as is.
        if (jsonResponse != null && headers != null && headers.containsKey("x-tmx-host-transfer-polling-rate-seconds")) {
            val typeToken = object : TypeToken<TransferPollingResponse>() {}.type
            val transferPollingResponse: TransferPollingResponse? =
                GsonInstrumentation.fromJson<TransferPollingResponse>(Gson(), jsonResponse, typeToken)

            // A null status, or a body that does not parse as a polling response, means the reply
            // is treated as an accept-invite answer rather than a status update.
            if (transferPollingResponse?.status == null) {
                val acceptInviteResponse = AcceptInviteResponse.fromJson(jsonResponse)
                if (acceptInviteResponse != null) {
                    // The header carries seconds; the polling rate is kept in milliseconds.
                    acceptInviteResponse.pollingRate = headers["x-tmx-host-transfer-polling-rate-seconds"]?.toLong()
                        ?.let { it * BASE_TO_MILLI } ?: DEFAULT_POLLING_RATE.toLong()
                }

                // Even when the accept-invite parse fails, this still returns success, with both
                // fields null. Cache headers are taken from the original network response.
                return Response.success(
                    GsonInstrumentation.toJson(Gson(), JsonObject().apply {
                        addProperty("polling_key", acceptInviteResponse?.pollingKey)
                        // A missing rate is written as an explicit JSON null, so the polling_rate
                        // key is always present.
                        add("polling_rate", acceptInviteResponse?.pollingRate.let { pollingRate ->
                            (if (pollingRate == null) {
                                JsonNull.INSTANCE
                            } else {
                                JsonPrimitive(pollingRate)
                            })
                        }
                        )
                    }).toString(), HttpHeaderParser.parseCacheHeaders(response)
                )
            }
        }
        // Reached when there is no result, no headers, no polling header, or a body that already
        // has a status.
        return parseNetworkResponse
    }

    companion object {

        /**
         * Seconds-to-milliseconds factor. A header value of "3" becomes 3000.
         */
        const val BASE_TO_MILLI = 1000
        /**
         * Used in milliseconds when the header value is null.
         */
        const val DEFAULT_POLLING_RATE = 5000

    }
}
