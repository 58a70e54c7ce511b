/*
 * Attaches one of two credential sets from Data to each request, chosen by an isArchtics marker
 * header on that request. The chosen token is also sent as a Bearer Authorization header.
 */
package com.dranotix.tickets.network.retrofit

import com.newrelic.agent.android.instrumentation.Instrumented
import okhttp3.Interceptor
import okhttp3.Response

@Instrumented
class SessionInterceptor(
    private val data: Data
) : Interceptor {
    data class Data(
        val hostToken: String,
        val archticsToken: String,
        val memberId: String,
        val hostEmail: String,
        val archticsEmail: String
    )

    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val requestBuilder = original.newBuilder()

        /**
         * When the marker is missing, header() returns null and toString() turns it into "null".
         * Only an exact "true" selects the archtics set; a value such as "True", or no header at
         * all, falls to the host branch.
         */
        if (original.header("isArchtics").toString() == "true") {
            requestBuilder.header("Access-Token-Archtics", data.archticsToken)
            requestBuilder.header("Member-Id", data.memberId)
            requestBuilder.header("x-tmx-email-archtics", data.archticsEmail)
            requestBuilder.header("Authorization", "Bearer " + data.archticsToken)
        } else {
            requestBuilder.header("Access-Token-Host", data.hostToken)
            requestBuilder.header("x-tmx-email-host", data.hostEmail)
            requestBuilder.header("Authorization", "Bearer " + data.hostToken)
        }

        val request = requestBuilder.build()
        return chain.proceed(request)
    }
}
