package com.dranotix.tickets.network

import android.content.Context
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.Volley
import com.dranotix.tickets.di.TicketsSdkKoinContext

/** The SDK's one Volley queue, on the application context. */
class TmxNetworkRequestQueue private constructor(context: Context) {

    private val queue: RequestQueue = Volley.newRequestQueue(context.applicationContext)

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
