/*
 * Saves an event id or a ticket id to the activity's private preferences under fixed keys, so a
 * later screen can read the selection back.
 */
@file:JvmName("PersistDataKt")

package com.dranotix.tickets.util

import android.app.Activity
import android.content.Context
import com.dranotix.tickets.eventlist.TmxEventListModel

internal fun Activity.persistEventId(eventItem: TmxEventListModel.EventInfo?) {
    val preferences = getPreferences(Context.MODE_PRIVATE) ?: return
    with(preferences.edit()) {
        // The first non-empty id wins, in the order host id, tap id, then event id. If all three
        // are empty or eventItem is null, nothing is written, apply still runs, and any earlier
        // value stays.
        when {
            !eventItem?.mHostEventId.isNullOrEmpty() -> {
                putString("JUMPTOEVENT_search_string", eventItem?.mHostEventId)
            }
            !eventItem?.tapEventId.isNullOrEmpty() -> {
                putString("JUMPTOEVENT_search_string", eventItem?.tapEventId)
            }
            !eventItem?.mEventId.isNullOrEmpty() -> {
                putString("JUMPTOEVENT_search_string", eventItem?.mEventId)
            }
        }
        apply()
    }
}

internal fun Activity.persistTicketId(ticketId: String) {
    val preferences = getPreferences(Context.MODE_PRIVATE) ?: return
    with(preferences.edit()) {
        // An empty ticketId writes nothing, so a value saved earlier is kept.
        if (ticketId.isNotEmpty()) {
            putString("ticket_to_select", ticketId)
        }
        apply()
    }
}
