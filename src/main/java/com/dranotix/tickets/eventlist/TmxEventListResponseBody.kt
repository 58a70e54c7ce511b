/*
 * Maps an event-list JSON payload to Kotlin objects and is annotated for both Gson and
 * kotlinx.serialization, so either library can bind it. The companion's fromJson parses a raw
 * string with Gson, and getEvents then gives callers a filtered view of the parsed list. The
 * nested EventDate and Attraction classes are also java.io.Serializable with fixed
 * serialVersionUID values.
 */
package com.dranotix.tickets.eventlist

import com.google.gson.annotations.SerializedName
import json.GsonFactory
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TmxEventListResponseBody(
    @SerialName("_links")
    @SerializedName("_links")
    var mLink: Link? = null,

    @SerialName("events")
    @SerializedName("events")
    var mEvents: List<TmEvent>? = null
) {

    // Only events that have a name and a date
    fun getEvents(): List<TmEvent> {
        // A null events list yields an empty result instead of throwing. An event whose name is
        // null or empty, or whose date is null, is dropped, so a list holding one event named "A"
        // with a date and one named "" with a date returns only the first. Each call builds a new
        // list and leaves mEvents unchanged.
        return (mEvents ?: emptyList()).filter { event -> !event.mName.isNullOrEmpty() && event.mEventDate != null }
    }

    /**
     * Data holder class for saving date information of an event
     */
    @Serializable
    class EventDate(
        private var mIsMultiDayEvent: Boolean = false,

        @SerializedName("dateTime")
        private var mDateTime: String? = null,

        @SerializedName("dateTimeEnd")
        private var mEndDateTime: String? = null,

        @SerializedName("date")
        private var mDate: String? = null,

        @SerializedName("dateEnd")
        private var mEndDate: String? = null,

        @SerializedName("time")
        private var mTime: String? = null,

        @SerializedName("timeEnd")
        private var mEndTime: String? = null,

        @SerializedName("hasDateOverride")
        private var mHasDateOverride: Boolean = false,

        @SerializedName("hasTimeOverride")
        private var mHasTimeOverride: Boolean = false,

        private var mDuration: Long = 0,
        private var mTimeZone: String? = null,
        private var mStatus: String? = null,

        @SerializedName("utcDateTime")
        private var mDateTimeUtc: String? = null,
        @SerializedName("utcStartDateTime")
        private var mEndDatetimeUtc: String? = null,


        /**
         * Start Date Time Offset
         */
        @SerializedName("offsetStartDateTime")
        private var mDateTimeOffset: String? = null,

        /**
         * End Date Time Offset
         */

        @SerializedName("offsetEndDateTime")
        private var mEndDateTimeOffset: String? = null,


        /**
         * If true, the end time of the event is only an estimate
         */
        private var endApproximate: Boolean = false,

        //For DateOverride Text.
        @SerializedName("dateOverrideText")
        private var mDateOverrideText: String? = null,

        //For TimeOverride Text
        @SerializedName("timeOverrideText")
        private var mTimeOverrideText: String? = null,

        var mDisplayDateTime: String = ""
    ) : java.io.Serializable {

        companion object {
            /**
             * Java serialization compares this value when reading an object back, so changing it
             * makes previously stored EventDate objects fail to deserialize.
             */
            private const val serialVersionUID = -245707199660875485L
        }

    }

    @Serializable
    data class Attraction(
        @SerialName("name")
        var mName: String? = null,
        @SerialName("type")
        var mType: String? = null,
        @SerialName("id")
        var mId: String? = null,
        @SerialName("test")
        var mTest: Boolean = false,
        @SerialName("url")
        var mUrl: String? = null,
        @SerialName("locale")
        var mLocale: String? = null
    ) :
        java.io.Serializable {
        companion object {
            /**
             * Attraction's stored form keeps this same stream-compatibility rule.
             */
            private const val serialVersionUID = 2858584092871465741L
        }
    }

    companion object {
        fun fromJson(response: String): TmxEventListResponseBody {
            // A new Gson instance is built on every call, and Gson's own exception propagates when
            // the JSON is malformed.
            val gson = GsonFactory().create()
            return gson.fromJson(response, TmxEventListResponseBody::class.java)
        }

        private const val KEY_NAME = "name"
        const val MEMBER_ID_FOR_HOST = "*HOST*"
        const val MEMBER_ID_FOR_MFX = "*MICROFLEX*"
    }
}
