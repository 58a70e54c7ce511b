/*
 * Stand-in for the secure-entry clock's time sync: the NTP server it syncs with can't be had here,
 * so the device clock is the synced time and every sync completes at once with an offset of 0.
 */
package com.dranotix.presence.time

import android.content.Context
import java.util.Date

class SecureEntryClock private constructor() {

    interface Callback {
        fun onComplete(offset: Long, now: Date)
        fun onError()
    }

    /** The synced time. */
    fun now(): Date = Date()

    fun syncTime(callback: Callback? = null) {
        callback?.onComplete(0L, now())
    }

    companion object {
        private val instance = SecureEntryClock()

        /** [ntpHost] names the time server; the stand-in has none to ask. */
        @JvmStatic
        @JvmOverloads
        fun getInstance(context: Context, ntpHost: String? = null): SecureEntryClock = instance
    }
}
