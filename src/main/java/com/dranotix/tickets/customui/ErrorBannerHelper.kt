/*
 * Records and reads timestamps under named keys in a private SharedPreferences file. logLastUpdate
 * stores the current wall-clock time in milliseconds under a key, and getLastUpdate reads it back,
 * giving 0 for a key never logged.
 */
package com.dranotix.tickets.customui

import android.content.Context
import android.content.SharedPreferences

class ErrorBannerHelper(private val context: Context) {
    companion object {
        private const val BANNER_PREFS = "ErrorBannerPrefStorage"
        const val PREF_LAST_EVENTS_UPDATED = "events_last_updated"
        const val PREF_LAST_PREFETCH_UPDATED = "prefetch_last_updated"
    }

    /**
     * Opened lazily, so nothing is read until the first get or log call.
     */
    private val sharedPreferences: SharedPreferences by lazy {
        context.getSharedPreferences(BANNER_PREFS, Context.MODE_PRIVATE)
    }

    fun getLastUpdate(prefName: String): Long = sharedPreferences.getLong(prefName, 0L)

    fun logLastUpdate(prefName: String) {
        val lastUpdateTimeEditor = sharedPreferences.edit()
        lastUpdateTimeEditor.putLong(prefName, System.currentTimeMillis())
        lastUpdateTimeEditor.apply()
    }
}
