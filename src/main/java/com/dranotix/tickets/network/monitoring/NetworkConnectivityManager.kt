/*
 * Reports whether the active network can carry internet traffic, querying ConnectivityManager on
 * every call.
 */
package com.dranotix.tickets.network.monitoring

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

class NetworkConnectivityManager(private val context: Context) {
    fun isNetworkAvailable(): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        val activeNetwork: Network? = connectivityManager?.activeNetwork
        val networkCapabilities: NetworkCapabilities? =
            connectivityManager?.getNetworkCapabilities(activeNetwork)
        // Both capabilities are required, because VALIDATED means the system confirmed access. A
        // missing service or no active network gives false.
        return networkCapabilities != null &&
                (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                        networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED))
    }
}
