/*
 * Adds a fixed set of JSON content, accept, locale, client-version, API-key and user-agent headers
 * to every outgoing request, then hands the rebuilt request to the rest of the chain.
 */
package com.dranotix.tickets.network.retrofit

import android.content.Context
import com.newrelic.agent.android.instrumentation.Instrumented
import com.dranotix.tickets.common.buildUserAgent
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.util.CommonUtils
import com.dranotix.tickets.util.DeviceIdUtils
import com.dranotix.tickets.util.LocaleHelper
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

@Instrumented
class EnvironmentInterceptor(
        private val context: Context
) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()

        // header() replaces any value of the same name, so these headers override whatever the
        // caller set on the original request.
        val requestBuilder = originalRequest.newBuilder()
                .header("Content-Type", "application/json")
                .header("Accept", "application/vnd.amgr.v1.2+json" )
                .header("Accept-Language", LocaleHelper.getAcceptLanguageHeader())
                .header("X-Tmx-Client-SDK", "Android v${CommonUtils.getPsdkVersionString()}" )
                .header("X-API-Key", ConfigManager.getInstance().consumerApiKey)
                .header("User-Agent", context.buildUserAgent())

        // The device id is only added when the caller did not already send x-tmx-device-id, so an
        // id supplied per request is kept rather than replaced.
        originalRequest.header("x-tmx-device-id") ?: requestBuilder.header("x-tmx-device-id", DeviceIdUtils.getUniqueUserId(context))

        val newRequest = requestBuilder.build()

        return chain.proceed(newRequest)
    }
}
