package com.dranotix.tickets.network.retrofit

import com.newrelic.agent.android.instrumentation.Instrumented
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

@Instrumented
class VersionControllerInterceptor : Interceptor {

    private companion object {
        @Deprecated("")
        const val GET_TICKETS_ENDPOINT = "events/securetickets/"
    }

    /**
     *  Interceptor to modify the API call to provide different versions.
     *  This interceptor is to take in a V1 call and swap it out for a V2 in certain circumstances.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        // Only URLs containing the secure-tickets path are rewritten. Every "/v1/" in the whole
        // URL string becomes "/v2/", e.g. host/v1/events/securetickets/7 becomes
        // host/v2/events/securetickets/7.
        return if (originalRequest.url.toString().contains(GET_TICKETS_ENDPOINT)) {
            val newUrl = originalRequest.url.toString().replace("/v1/", "/v2/").toHttpUrlOrNull()
            val request = originalRequest.newBuilder().run {
                // Apply a clone of the URL if the newUrl is invalid
                newUrl?.let { url(it) } ?: url(originalRequest.url)
            }.build()
            chain.proceed(request)
        } else chain.proceed(originalRequest)
    }
}
