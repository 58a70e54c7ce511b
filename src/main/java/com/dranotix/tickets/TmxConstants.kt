package com.dranotix.tickets

/** SDK-wide settings: the NTP host, developer overrides, and the events cache file name. */
object TmxConstants {
    /** NTP host for the secure-entry clock; empty means the clock's default host. */
    @JvmField
    var sNtpHost: String = ""
    @JvmField
    var sForceTmApp: Boolean = false
    @JvmField
    var sForceUps: Boolean = false
    @JvmField
    var sForceFlashSeats: Boolean = false

    object Events {
        /** Set per client by TicketsSDKClient ("<apiKey>_events.ser"). */
        @JvmField
        var EVENTLIST_SER_FILENAME: String = "events.ser"
    }
}
