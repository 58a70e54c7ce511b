/*
 * Declares the date-and-time model for event list responses. The nested EventDate maps each JSON
 * key to an m-prefixed property through SerialName, so Kotlin property names can change without
 * altering the wire format. Every property has a default, so kotlinx.serialization fills absent
 * keys with false, null or zero, except displayDateTime, which falls back to an empty string.
 * EventDate also implements java.io.Serializable, so the same instance can go through Java
 * serialization as well as JSON.
 */
package com.dranotix.tickets.eventlist

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The outer class holds no properties of its own and only scopes EventDate; encoding it as JSON
 * gives an empty object.
 */
@Serializable
class TmxEventListResponseBody {

    /**
     * Serializable EventDate class, which carries the event's date and time fields.
     */
    @Serializable
    data class EventDate(
        @SerialName("multiDayEvent")
        var mIsMultiDayEvent: Boolean = false,
        @SerialName("dateTime")
        var mDateTime: String? = null,
        @SerialName("endDateTime")
        var mEndDateTime: String? = null,
        @SerialName("date")
        var mDate: String? = null,
        @SerialName("endDate")
        var mEndDate: String? = null,
        @SerialName("time")
        var mTime: String? = null,
        @SerialName("endTime")
        var mEndTime: String? = null,
        @SerialName("hasDateOverride")
        var mHasDateOverride: Boolean = false,
        @SerialName("hasTimeOverride")
        var mHasTimeOverride: Boolean = false,
        @SerialName("duration")
        var mDuration: Long = 0,
        @SerialName("timeZone")
        var mTimeZone: String? = null,
        @SerialName("status")
        var mStatus: String? = null,
        @SerialName("dateTimeUtc")
        var mDateTimeUtc: String? = null,
        @SerialName("endDatetimeUtc")
        var mEndDatetimeUtc: String? = null,
        @SerialName("dateTimeOffset")
        var mDateTimeOffset: String? = null,
        @SerialName("endDateTimeOffset")
        var mEndDateTimeOffset: String? = null,
        @SerialName("endApproximate")
        var endApproximate: Boolean = false,
        @SerialName("dateOverrideText")
        var mDateOverrideText: String? = null,
        @SerialName("timeOverrideText")
        var mTimeOverrideText: String? = null,
        @SerialName("displayDateTime")
        var mDisplayDateTime: String? = ""
    ) : java.io.Serializable

}
