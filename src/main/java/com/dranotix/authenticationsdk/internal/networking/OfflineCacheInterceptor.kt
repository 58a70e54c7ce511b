/*
 * When the device is offline, rewrites each request so OkHttp answers only from its cache and
 * accepts stale entries of any age. Requests made while online pass through unchanged.
 */
package com.dranotix.authenticationsdk.internal.networking

import android.content.Context
import com.newrelic.agent.android.instrumentation.Instrumented
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

@Instrumented
class OfflineCacheInterceptor internal constructor(val context: Context) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        // Under only-if-cached, OkHttp answers a request that has no cached response with a 504
        // instead of using the network.
        if (!NetworkUtils.isInternetConnected(context)) {
            request = request.newBuilder()
                .header("Cache-Control",
                    "public, only-if-cached, max-stale=${Integer.MAX_VALUE}")
                .removeHeader("Pragma")
                .build()
        }
        return chain.proceed(request)
    }

}
