/*
 * Supplies the authenticated device ID and checks whether the default locale is Canadian French.
 */
package com.dranotix.tickets.util

import android.content.Context
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import java.util.Locale

object DeviceIdUtils {
    private const val FRENCH_CANADA = "fr_CA"

    fun getUniqueUserId(context: Context): String {
        val tmAuthentication = TicketsSDKSingleton.getTMAuthentication()
        // Returns an empty string when no authentication object exists.
        return tmAuthentication?.getDeviceID(context).orEmpty()
    }

    fun isFrench(): Boolean {
        val locale = Locale.getDefault()
        // Only an exact "fr_CA" match counts; other French locales return false.
        return locale.toString() == FRENCH_CANADA
    }
}
