package com.dranotix.tickets.eventlist

import android.content.Context

/** Set by the host app to open its own help for an event from the tickets screens' menus. */
interface ContextMenuListener {
    fun openHelp(context: Context, eventId: String)
}

/** The identity of an event whose tickets are cached in a file (see PresenceSdkFileUtils). */
data class ShortEvent(
    val eventId: String?,
    val tapEventId: String?,
    val source: EventSource?,
    private val seriesChild: Boolean
) {
    fun isChild(): Boolean = seriesChild
}
