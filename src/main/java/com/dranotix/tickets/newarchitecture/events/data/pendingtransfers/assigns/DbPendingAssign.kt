package com.dranotix.tickets.newarchitecture.events.data.pendingtransfers.assigns

import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.PendingTransfer

data class DbPendingAssign(
    val eventId: String,
    val assignId: String,
    val ticketCount: Int,
    val eventTitle: String,
    val imageUrl: String,
    val time: String,
    val venueName: String,
    val city: String?,
    val source: EventSource,
    val date: EventDate
) {
    data class EventDate(
        val multiDay: Boolean,
        val hasDateOverride: Boolean,
        val dateOverrideText: String?,
        val hasTimeOverride: Boolean,
        val timeOverrideText: String?,
        val duration: Int,
        val timezone: String?,
        val dateTime: String?,
        val date: String?,
        val time: String?,
        val datetimeUtc: String?,
        val datetimeOffset: String?,
        val endApproximate: Boolean,
        val displayDatetime: String?
    ) {
        /**
         * Copies the date flags and strings across and widens duration from Int to Long.
         * dateOverrideText, timeOverrideText and displayDatetime have no domain parameter here and
         * are dropped.
         */
        fun toPendingTransferEventDate() = PendingTransfer.EventDate(
            multiDay = multiDay,
            hasDateOverride = hasDateOverride,
            hasTimeOverride = hasTimeOverride,
            duration = duration.toLong(),
            timezone = timezone,
            datetime = dateTime,
            date = date,
            time = time,
            datetimeUtc = datetimeUtc,
            datetimeOffset = datetimeOffset,
            endApproximate = endApproximate
        )
    }

    /**
     * Copies every top-level field unchanged; only date goes through a conversion.
     */
    fun toDomain() = PendingTransfer.Assign(
        eventId = eventId,
        assignId = assignId,
        ticketCount = ticketCount,
        eventTitle = eventTitle,
        imageUrl = imageUrl,
        time = time,
        venueName = venueName,
        city = city,
        source = source,
        date = date.toPendingTransferEventDate()
    )
}
