/*
 * Models an event-list API response and turns a raw JSON string into it. EventDate holds an
 * event's start and end timing in several forms: local, UTC, with offset, and as override or
 * display text. EventImage holds an image's size, id, name and URL. Both nested types are marked
 * for kotlinx serialization, with @SerialName giving the JSON keys, and both also implement
 * java.io.Serializable. The companion's fromJson parses with Gson rather than kotlinx, and Gson
 * does not read @SerialName by itself.
 */
package com.dranotix.tickets.eventlist

import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import json.GsonFactory
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class TmxEventListResponseBody {

    /**
     * Every field is a private var that gets its value from deserialization, and toString is the
     * only member here that reads them.
     */
    @Serializable
    class EventDate : java.io.Serializable {

        /**
         * Stays false when the multi_day key is missing from the JSON.
         */
        @SerialName("multi_day")
        private var mIsMultiDayEvent: Boolean = false

        /**
         * Start date and time of the event
         */
        @SerialName("datetime")
        private var mDateTime: String? = null

        /**
         * End date and time of the event
         */
        @SerialName("endDatetime")
        private var mEndDateTime: String? = null

        /**
         * Date-only value, kept apart from the combined datetime field.
         */
        @SerialName("date")
        private var mDate: String? = null

        /**
         * End date of the event
         */
        @SerialName("endDate")
        private var mEndDate: String? = null

        /**
         * Time-only value, the counterpart of mDate.
         */
        @SerialName("time")
        private var mTime: String? = null

        /**
         * End time of the event
         */
        @SerialName("endTime")
        private var mEndTime: String? = null

        /**
         * Flag kept alongside mDateOverrideText.
         */
        @SerialName("has_date_override")
        private var mHasDateOverride: Boolean = false

        /**
         * Flag kept alongside mTimeOverrideText.
         */
        @SerialName("has_time_override")
        private var mHasTimeOverride: Boolean = false

        /**
         * Duration of the event
         */
        @SerialName("duration")
        private var mDuration: Long = 0

        /**
         * Time zone of the event
         */
        @SerialName("timezone")
        private var mTimeZone: String? = null

        /**
         * Status of the event
         */
        @SerialName("status")
        private var mStatus: String? = null

        /**
         * Start and end date times in UTC
         */
        @SerialName("datetime_utc")
        private var mDateTimeUtc: String? = null

        /**
         * The JSON key uses a lowercase "t" in endDatetime_utc. Matching must be exact, so the key
         * has to stay as written here.
         */
        @SerialName("endDatetime_utc")
        private var mEndDatetimeUtc: String? = null

        /**
         * Start and end date times with offset
         */
        @SerialName("datetime_offset")
        private var mDateTimeOffset: String? = null

        /**
         * End counterpart of mDateTimeOffset.
         */
        @SerialName("endDatetime_offset")
        private var mEndDateTimeOffset: String? = null

        // If `true`, the end date / end date time values are approximate.
        @SerialName("endApproximate")
        private var endApproximate: Boolean = false

        /**
         * Custom text displayed in place of the date.
         */
        @SerialName("date_override_text")
        private var mDateOverrideText: String? = null

        /**
         * Custom text for the time, the counterpart of mDateOverrideText.
         */
        @SerialName("time_override_text")
        private var mTimeOverrideText: String? = null

        /**
         * Prebuilt display string kept as a separate field from the raw datetime values.
         */
        @SerialName("display_datetime")
        private var mDisplayDateTime: String? = null

        /**
         * Lists all twenty fields in declaration order, and string templates print an absent value
         * as "null".
         */
        override fun toString(): String {
            return "EventDate(" +
                    "mIsMultiDayEvent=$mIsMultiDayEvent, " +
                    "mDateTime=$mDateTime, " +
                    "mEndDateTime=$mEndDateTime, " +
                    "mDate=$mDate, " +
                    "mEndDate=$mEndDate, " +
                    "mTime=$mTime, " +
                    "mEndTime=$mEndTime, " +
                    "mHasDateOverride=$mHasDateOverride, " +
                    "mHasTimeOverride=$mHasTimeOverride, " +
                    "mDuration=$mDuration, " +
                    "mTimeZone=$mTimeZone, " +
                    "mStatus=$mStatus, " +
                    "mDateTimeUtc=$mDateTimeUtc, " +
                    "mEndDatetimeUtc=$mEndDatetimeUtc, " +
                    "mDateTimeOffset=$mDateTimeOffset, " +
                    "mEndDateTimeOffset=$mEndDateTimeOffset, " +
                    "endApproximate=$endApproximate, " +
                    "mDateOverrideText=$mDateOverrideText, " +
                    "mTimeOverrideText=$mTimeOverrideText, " +
                    "mDisplayDateTime=$mDisplayDateTime" +
                    ")"
        }
    }

    /**
     * Event Image
     */
    @Serializable
    data class EventImage(
            @SerialName("height")
            var mHeight: Int = 0,
            @SerialName("width")
            var mWidth: Int = 0,
            @SerialName("image_id")
            var mImageId: String? = null,
            @SerialName("name")
            var mName: String? = null,
            @SerialName("url")
            var eventImageUrl: String? = null
    ) : java.io.Serializable {

        /**
         * Compares all five constructor properties with structural equality, so two null ids,
         * names or URLs count as equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is EventImage) return false

            if (mHeight != other.mHeight) return false
            if (mWidth != other.mWidth) return false
            if (mImageId != other.mImageId) return false
            if (mName != other.mName) return false
            if (eventImageUrl != other.eventImageUrl) return false

            return true
        }

        /**
         * Uses a 31-multiplier fold, and null strings add 0. For height 2, width 3 and null
         * strings, the result steps 2, 65, 2015, 62465, 1936415. This stays consistent with equals
         * because both use the same five properties.
         */
        override fun hashCode(): Int {
            var result = mHeight.hashCode()
            result = 31 * result + mWidth
            result = 31 * result + (mImageId?.hashCode() ?: 0)
            result = 31 * result + (mName?.hashCode() ?: 0)
            result = 31 * result + (eventImageUrl?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "EventImage(mHeight=$mHeight, mWidth=$mWidth, mImageId=$mImageId, mName=$mName, eventImageUrl=$eventImageUrl)"
        }

        companion object {
            /**
             * A fixed id for Java serialization. It compiles to a static field on EventImage, so
             * serialized images stay readable while this value is unchanged.
             */
            private const val serialVersionUID = -979121791607105819L
        }
    }

    /**
     * Marks the companion for New Relic instrumentation, which is why it calls
     * GsonInstrumentation.
     */
    @Instrumented
    companion object {

        /**
         * Parses a [TmxEventListResponseBody] from the json string
         * @param response API Response
         */
        fun fromJson(response: String): TmxEventListResponseBody {
            // Builds a fresh Gson from GsonFactory on each call and passes it to New Relic's
            // wrapper around Gson's fromJson. Any parse error is not caught here and reaches the
            // caller.
            return GsonInstrumentation.fromJson(GsonFactory().create(), response, TmxEventListResponseBody::class.java)
        }
    }
}
