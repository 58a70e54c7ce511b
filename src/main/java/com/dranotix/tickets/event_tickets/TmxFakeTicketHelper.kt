/*
 * Builds the one-line date and venue text shown for an event from its date and venue, falling back
 * when either part is missing.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import com.dranotix.tickets.R
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.util.DateUtil

class TmxFakeTicketHelper(
    private val context: Context,
    private val eventInfo: TmxEventListModel.EventInfo
) {

    /**
     * With both a formatted date and a venue, the string resource combines the two; with only a
     * date, the date is returned. Otherwise the venue is returned, or "" if the venue is null; an
     * empty venue is returned as it is.
     */
    fun prepareEventDateTimeDescription(): String {
        val formattedDate = DateUtil.getFormattedDate(context, eventInfo.mEventDate)
        return if (!formattedDate.isNullOrEmpty() && !eventInfo.mEventVenue.isNullOrEmpty()) {
            context.getString(R.string.tickets_event_date_venue, formattedDate, eventInfo.mEventVenue)
        } else {
            if (!formattedDate.isNullOrEmpty()) {
                formattedDate
            } else {
                eventInfo.mEventVenue ?: ""
            }
        }
    }
}
