/*
 * Copies the host token from the shared session Data into an access-token-sportxr header. It skips
 * this when the token is empty or whitespace, so a blank token never produces an empty header.
 */
package com.dranotix.tickets.network.retrofit

import com.newrelic.agent.android.instrumentation.Instrumented
import okhttp3.Interceptor
import okhttp3.Response

@Instrumented
class SportXRInterceptor(
    private val data: SessionInterceptor.Data
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val requestBuilder = original.newBuilder()

        if (!data.hostToken.isBlank()) {
            requestBuilder.header("access-token-sportxr", data.hostToken)
        }

        val request = requestBuilder.build()
        return chain.proceed(request)
    }
}
