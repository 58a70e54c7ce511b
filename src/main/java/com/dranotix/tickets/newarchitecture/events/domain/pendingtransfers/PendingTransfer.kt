/*
 * Models a pending ticket transfer as either an invite or an assignment. Each subclass maps its
 * own fields onto the shared base properties (name, date, image, venue, ticket count), so callers
 * can handle both kinds through the sealed parent. Event dates can be converted into the
 * event-list response date type.
 */
package com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers

import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListResponseBody

/**
 * The subclasses pass their constructor values up to this constructor, and they override the open
 * properties with those same values. Venue is not open, so it is always the one the subclass
 * built.
 */
sealed class PendingTransfer(
        open val eventName: String,
        open val eventDate: EventDate?,
        open val imageUrl: String?,
        val venue: Venue?,
        open val ticketCount: Int
) {
    /**
     * An invite always reports a ticketCount of 1, and its image comes from eventImage.
     * acceptedStatus is a var that starts as IDLE, and because it is in the primary constructor it
     * takes part in equals and hashCode.
     */
    data class Invite (
            val senderName: String?,
            val senderLastName: String?,
            val senderEmail: String?,
            val note: String?,
            val inviteId: String,
            val eventId: String,
            val orderId: String?,
            val source: EventSource,
            var acceptedStatus: AcceptedStatus = AcceptedStatus.IDLE,
            override val eventName: String,
            val eventImage: String?,
            val eventPlace: String?,
            override val eventDate: EventDate?,
            val eventCity: String?
    ) : PendingTransfer(
            eventName = eventName,
            eventDate = eventDate,
            imageUrl = eventImage,
            venue = eventPlace?.let { Venue(it, eventCity) },
            ticketCount = 1
    ) {
        enum class AcceptedStatus {
            IDLE,
            LOADING,
            DONE
        }
    }

    /**
     * eventTitle becomes eventName and date becomes eventDate, while time is kept only on this
     * subclass.
     */
    data class Assign(
            val eventId: String,
            val assignId: String,
            override val ticketCount: Int,
            val eventTitle: String,
            override val imageUrl: String,
            val time: String,
            val venueName: String?,
            val city: String?,
            val source: EventSource,
            val date: EventDate?
    ) : PendingTransfer(
            eventName = eventTitle,
            eventDate = date,
            imageUrl = imageUrl,
            venue = venueName?.let { Venue(it, city) },
            ticketCount = ticketCount
    )

    /**
     * A venue needs a name, so a subclass with a null place name gets a null venue even when a
     * city is set.
     */
    data class Venue(val name: String, val city: String?)

    data class EventDate(
            val multiDay: Boolean,
            val hasDateOverride: Boolean,
            val hasTimeOverride: Boolean,
            val duration: Long,
            val timezone: String?,
            val datetime: String?,
            val date: String?,
            val time: String?,
            val datetimeUtc: String?,
            val datetimeOffset: String?,
            val endApproximate: Boolean
    ) {
        // datetimeOffset is passed as the offset start and timezone as the time zone; keep this
        // mapping when either class changes.
        fun toTmxEventDate() = TmxEventListResponseBody.EventDate(
                mIsMultiDayEvent = multiDay,
                mDateTime = datetime,
                mDate = date,
                mTime = time,
                mHasDateOverride = hasDateOverride,
                mHasTimeOverride = hasTimeOverride,
                mDuration = duration,
                mTimeZone = timezone,
                mDateTimeUtc = datetimeUtc,
                mDateTimeOffset = datetimeOffset,
                endApproximate = endApproximate
        )
    }
}
