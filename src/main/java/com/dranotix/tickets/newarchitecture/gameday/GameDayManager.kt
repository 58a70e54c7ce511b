/*
 * Tracks whether the game-day feature should show, combining a flag and URL set through
 * setApigeeGameDay with a flag and URL read from response headers. Showing requires both flags to
 * be on, a non-empty URL and some event starting within a day. clear resets all four fields.
 */
package com.dranotix.tickets.newarchitecture.gameday

import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.util.DateUtil

class GameDayManager {

    private var apigeeGameDayUrl: String? = null
    private var tmxGameDayUrl: String? = null
    private var apigeeGameDayEnabled = false
    private var tmxGameDayEnabled = false

    fun getGameDayUrl(): String? {
        // The header URL wins over the one set through setApigeeGameDay when both exist.
        return tmxGameDayUrl ?: apigeeGameDayUrl
    }

    fun setApigeeGameDay(gameDayEnable: Boolean, gameDayUrl: String?) {
        apigeeGameDayEnabled = gameDayEnable
        apigeeGameDayUrl = gameDayUrl
    }

    fun retrieveGameDayFromHeaders(headers: Map<String, String>?) {
        // A missing header leaves the earlier value in place, so values persist across responses
        // until clear is called.
        if (headers != null) {
            val enable = headers[HEADER_GAME_DAY_ENABLED];
            if (enable != null) {
                tmxGameDayEnabled = java.lang.Boolean.parseBoolean(enable);
            }
            val url = headers[HEADER_GAME_DAY_URL]
            if (url != null) {
                tmxGameDayUrl = url;
            }
        }
    }

    fun clear() {
        apigeeGameDayEnabled = false;
        tmxGameDayEnabled = false;
        apigeeGameDayUrl = null;
        tmxGameDayUrl = null
    }

    fun shouldShowGameDay(events: MutableList<TmxEventListModel.EventInfo>) =
        apigeeGameDayEnabled && tmxGameDayEnabled && validateIfEventIsToday(
            events
        ) && !getGameDayUrl().isNullOrEmpty()

    private fun validateIfEventIsToday(events: MutableList<TmxEventListModel.EventInfo>): Boolean {
        // Sorting by time to start makes the loop stop at the soonest event, so the result is true
        // when the smallest time to start is at most one day.
        val sorted = events.sortedBy { DateUtil.getMillisToEventStart(it.mEventDate) }
        var result = false
        for (event in sorted) {
            // Event starts within one day (in milliseconds)
            result = DateUtil.getMillisToEventStart(event.mEventDate) <= 86_400_000L
            if (result) break
        }
        return result
    }

    companion object {
        private const val HEADER_GAME_DAY_ENABLED = "X-GameDay-Enabled"
        private const val HEADER_GAME_DAY_URL = "X-GameDay-URL"
    }
}
