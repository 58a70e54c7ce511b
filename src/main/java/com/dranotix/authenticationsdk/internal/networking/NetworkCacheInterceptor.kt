package com.dranotix.authenticationsdk.internal.networking

import com.newrelic.agent.android.instrumentation.Instrumented
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * With shouldCache true the header is "public, max-age=300", so the response may be reused for 300
 * seconds; with false it is just "public".
 */
@Instrumented
class NetworkCacheInterceptor(private val shouldCache: Boolean = true) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // Proceed with the request and build on its response.
        val builder: Response.Builder = chain.proceed(chain.request()).newBuilder()

        // Leave the header value as-is if the request set an explicit value
        if (chain.request().header("Cache-Control") == null) {
            // Set or overwrite the header value
            builder
                .header("Cache-Control",
                    "public${if (shouldCache) ", max-age=300" else ""}" )
        }

        // Remove the Pragma header
        return builder
            .removeHeader("Pragma")
            .build()
    }

}
