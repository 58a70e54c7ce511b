package com.dranotix.tickets.network

import android.content.Context
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.BasicNetwork
import com.android.volley.toolbox.DiskBasedCache
import com.android.volley.toolbox.HurlStack
import com.dranotix.tickets.di.TicketsSdkKoinContext
import java.io.File

/** The SDK's one Volley queue, on the application context. */
class TmxNetworkRequestQueue private constructor(context: Context) {

    // As Volley.newRequestQueue builds it on API 9+ (HurlStack), without its reference to the
    // removed Apache HTTP client.
    private val queue: RequestQueue = RequestQueue(
        DiskBasedCache(File(context.applicationContext.cacheDir, "volley")),
        BasicNetwork(HurlStack())
    ).apply { start() }

    fun addNewRequest(request: Request<*>) {
        queue.add(request)
    }

    companion object {
        @Volatile
        private var instance: TmxNetworkRequestQueue? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): TmxNetworkRequestQueue =
            instance ?: TmxNetworkRequestQueue(TicketsSdkKoinContext.koin.get()).also { instance = it }
    }
}

/** Connectivity as the SDK checks it before network calls. */
object TmxNetworkUtil {
    fun isDeviceConnected(): Boolean =
        com.dranotix.tickets.network.monitoring.NetworkConnectivityManager(TicketsSdkKoinContext.koin.get())
            .isNetworkAvailable()
}
