/*
 * Reports whether the device has an active network that is connected or connecting, using
 * ConnectivityManager's active network info.
 */
package com.dranotix.authenticationsdk.internal.networking

import android.Manifest
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import androidx.annotation.RequiresPermission

internal object NetworkUtils {

    /**
     * Checks for internet availability.
     * @param context  An application context of the calling class.
     * @return true IF a network connection is present.
     */
    @RequiresPermission(Manifest.permission.ACCESS_NETWORK_STATE)
    fun isInternetConnected(context: Context): Boolean {
        // A missing ConnectivityManager and a missing active network both count as offline, so the
        // result is false rather than an exception.
        val connectivityManager: ConnectivityManager? =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        if (connectivityManager != null) {
            val activeNetwork: NetworkInfo? = connectivityManager.activeNetworkInfo
            return activeNetwork?.isConnectedOrConnecting() == true
        }
        return false
    }

}
