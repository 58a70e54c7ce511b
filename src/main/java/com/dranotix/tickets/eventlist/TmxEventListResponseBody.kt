/*
 * The events list as the tickets API sends it (kotlinx.serialization, used by the Ktor service and
 * by fromJson): the events with their dates, venue, orders, images and flags. The nested classes
 * are also java.io.Serializable, for the events cache file.
 */
package com.dranotix.tickets.eventlist

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import java.io.Serializable as JavaSerializable

@Serializable
data class TmxEventListResponseBody(
    @SerialName("_links")
    var mLink: Link? = null,

    @SerialName("events")
    var mEvents: List<TmEvent>? = null
) {

    // Only events that have a name and a date
    val events: List<TmEvent>
        // A null events list yields an empty result instead of throwing. An event whose name is
        // null or empty, or whose date is null, is dropped. Each call builds a new list and leaves
        // mEvents unchanged.
        get() = (mEvents ?: emptyList()).filter { event -> !event.mName.isNullOrEmpty() && event.mEventDate != null }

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
    ) : JavaSerializable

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
    ) : JavaSerializable {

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

    @Serializable
    data class ExternalLink(
            var name: String?,
            var url: String,
            private val type: String,
            var imageUrl: String?
    ) : JavaSerializable {

        // Derived from the link type; only encoded when it differs from that default
        val externalType: ExternalType = if (type == "android") ExternalType.ANDROID else ExternalType.WEB

        /**
         * The match on type is exact and case-sensitive, so "android" yields ANDROID while
         * "Android" or "web" yields WEB.
         */
        enum class ExternalType {
            WEB,
            ANDROID
        }

        companion object {
            /**
             * A fixed UID keeps Java-serialized links readable after compatible changes to the
             * class.
             */
            private const val serialVersionUID: Long = 8874276969158511825
        }
    }

    /**
     * Every field defaults to null, so a payload missing any snake_case key still decodes, leaving
     * that property null.
     */
    @Serializable
    data class HealthCheck(
            @SerialName("provider")
            var mProvider: String? = null,
            @SerialName("small_icon")
            var mSmallIcon: String? = null,
            @SerialName("large_icon")
            var mLargeIcon: String? = null,
            @SerialName("summary")
            var mSummary: String? = null,
            @SerialName("description")
            var mDescription: String? = null,
            @SerialName("learn_more_url")
            var mLearnMoreUrl: String? = null
    ) : JavaSerializable {
        companion object {
            private const val serialVersionUID: Long = -6747792536955735844
        }
    }

    /**
     * Every property is nullable with a null default, so a key missing from the JSON leaves that
     * property null instead of failing.
     */
    @Serializable
    data class HostOrder(
        @SerialName("order_id")
        var mOrderId: String? = null,
        @SerialName("display_order_id")
        var mDisplayOrderId: String? = null,
        @SerialName("legacy_order_id")
        var mLegacyOrderId: String? = null,
        @SerialName("encoded_order_id")
        var mEncodedOrderId: String? = null,
        @SerialName("order_status")
        var mOrderStatus: String? = null,
        @SerialName("order_number")
        var mOrderNumber: String? = null
    ) : JavaSerializable {
        companion object {
            /**
             * Java serialization checks this id against a serialized stream, so changing it makes
             * earlier serialized HostOrder data unreadable.
             */
            private const val serialVersionUID = -1212431247537371950L
        }
    }

    @Serializable
    data class Link(
        @SerialName("self")
        var mSelf: Self? = null
    ) : JavaSerializable {
        companion object {
            private const val serialVersionUID = 4649478984772160062L
        }

        @Serializable
        data class Self(
            @SerialName("href")
            var mHref: String? = null
        ) : JavaSerializable {
            companion object {
                /**
                 * Same rule as HostOrder: keep this id fixed while serialized Self objects must
                 * stay readable.
                 */
                private const val serialVersionUID = -575035992026386585L
            }
        }
    }

    /**
     * Branding for one promoter: up to three logo URLs and a color. Under kotlinx the URLs are
     * read from the keys branded_logo_url_1 to branded_logo_url_3. Each value defaults to null, so
     * a missing key leaves that value null.
     */
    @Serializable
    data class PromoterBranding(
        @SerialName("branded_logo_url_1")
        var brandedUrl1: String? = null,
        @SerialName("branded_logo_url_2")
        var brandedUrl2: String? = null,
        @SerialName("branded_logo_url_3")
        var brandedUrl3: String? = null,
        var color: String? = null
    ) : JavaSerializable {

        companion object {
            /**
             * A fixed UID keeps Java-serialized instances readable after compatible edits to the
             * class, and changing it makes older serialized data fail to deserialize.
             */
            private const val serialVersionUID = -1927143484523526147L
        }
    }

    /**
     * Read from the keys url and enabled, with non-null defaults of an empty string and false.
     */
    @Serializable
    data class TicketManagement(
        @SerialName("url")
        var manageUrl: String = "",
        @SerialName("enabled")
        var manageEnabled: Boolean = false
    ) : JavaSerializable {

        companion object {
            /**
             * Pinned UID for Java serialization of TicketManagement.
             */
            private const val serialVersionUID = -682373158220178688L
        }
    }

    /**
     * venueAddress is computed once, when the object is built, so later changes to address do not
     * update it. For example, city "Austin", region null and country "US" give "Austin US", and a
     * null address gives "".
     */
    @Serializable
    data class Venue(
        @SerialName("name")
        var venueName: String? = null,

        @SerialName("timezone")
        var mTimeZone: String? = null,

        @SerialName("venue_id")
        var venueId: String? = null,

        var address: Address? = null,

        @SerialName("geolocation")
        var geoLocation: GeoLocation? = null
    ) : JavaSerializable {

        // City, region and country of the address joined by spaces
        @SerialName("venueAddress")
        val venueAddress: String =
            address?.let { listOfNotNull(it.mCity, it.mRegion, it.country).joinToString(" ") } ?: ""

        @Serializable
        data class Address(
            @SerialName("city")
            var mCity: String? = null,

            var country: String? = null,

            @SerialName("region")
            var mRegion: String? = null,

            var line1: String? = null,

            @SerialName("postal_code")
            var postalCode: String? = null
        ) : JavaSerializable {
            companion object {
                /**
                 * Changing this value makes previously Java-serialized Address data unreadable.
                 */
                private const val serialVersionUID = -3721001572645449613L
            }
        }

        @Serializable
        data class GeoLocation(
            @SerialName("altitude")
            var mAltitude: String? = null,
            var latitude: Float? = null,
            var longitude: Float? = null
        ) : JavaSerializable {
            companion object {
                /**
                 * A fixed serialVersionUID keeps Java-serialized GeoLocation data readable after
                 * compatible class changes.
                 */
                private const val serialVersionUID: Long = -4588117563481339159L
            }
        }
    }

    /**
     * Most flags default to false and counts to 0, but disableAddOn defaults to true, so an event
     * without that field has add-ons disabled.
     */
    @Serializable
    data class TmEvent(
        var mGlobalEventId: String? = null,
        var mHostEventId: String? = null,
        val deviceBindingId: String? = null,
        var tapEventId: String? = null,
        var mArchticsEventCode: String? = null,
        var mDescription: String? = null,
        var mEventCode: String? = null,
        var mEventTypeName: String? = null,
        var mName: String? = null,
        var mHostOrderIds: List<String>? = null,
        var mHostOrders: List<HostOrder>? = null,
        val mPastEvent: Boolean = false,
        var mHostOrderModel: String? = null,
        var mLarge: String? = null,
        var mLink: Link? = null,
        var mEventDate: EventDate? = null,
        var mEventImage: EventImage? = null,
        var externalLink: ExternalLink? = null,
        var mVenue: Venue? = null,
        var mAttraction: Attraction? = null,
        var mEventStatus: String? = null,
        var mThirdPartyResale: Boolean = false,
        var mF2FExchangeEnabled: Boolean = false,
        var seriesMaster: Boolean = false,
        var seriesChild: Boolean = false,
        val mTicketCount: Int = 0,
        var mTransferCount: Int = 0,
        var mResaleSoldCount: Int = 0,
        var mTransferCompleteCount: Int = 0,
        var mTransferSentCount: Int = 0,
        var mResaleCount: Int = 0,
        var lastUpdate: Long = 0,
        var canBeTransfered: String? = null,
        var canBeSold: String? = null,
        var streamingEvent: Boolean = false,
        var mPromoterBranding: PromoterBranding? = null,
        var mHealthCheck: HealthCheck? = null,
        var ticketManagement: TicketManagement? = null,
        var isSportXREvent: Boolean = false,
        var mChangeStatus: String? = null,
        val archticsEventId: String? = null,
        var mColor: String? = null,
        var eventId: String? = null,
        var hasAddToPhoneBannerShown: Boolean = false,
        var isLarge: Boolean = false,
        var retEnabled: Boolean = false,
        @SerialName("event_source")
        var source: EventSource? = null,
        var hostEvent: Boolean = false,
        var ordersApi: Boolean = false,
        var disableAddOn: Boolean = true,
        var bulkTransferEnabled: Boolean = false,
        var isAttendeeBannerEnabled: Boolean = false,
        var assignEnabled: Boolean = false,
        var disableAddToWalletAssignMessaging: Boolean = false,
        // The default member filter depends on where the event comes from
        var memberIdFilter: String? = when (source) {
            // The default expression reads the source parameter declared just above it. For
            // example, a MICROFLEX source yields "*MICROFLEX*", while a null or unlisted source
            // yields null.
            EventSource.HOST -> "*HOST*"
            EventSource.ARCHTICS, EventSource.SPORTXR -> null
            EventSource.MICROFLEX -> "*MICROFLEX*"
            else -> null
        },
        var isGlobal: Boolean = false
    ) : JavaSerializable {
        val eventOrderIds: List<String>
            get() = mHostOrderIds ?: emptyList()

        val hostEventId: String?
            get() = mHostEventId

        val hostOrders: List<HostOrder>?
            get() = mHostOrders

        // The transfer and resale counts default to 0 and are not checked against mTicketCount or
        // each other.
        val resaleCount: Int
            get() = mResaleCount

        val venue: Venue?
            get() = mVenue

        val resaleSoldCount: Int
            get() = mResaleSoldCount

        val transferCompleteCount: Int
            get() = mTransferCompleteCount

        val transferCount: Int
            get() = mTransferCount

        val transferSentCount: Int
            get() = mTransferSentCount

        val eventCode: String?
            get() = mEventCode

        val eventDate: EventDate?
            get() = mEventDate

        val eventName: String?
            get() = mName

        val eventStatus: String?
            get() = mEventStatus

        val eventImage: EventImage?
            get() = mEventImage

        val isF2FExchangeEnabled: Boolean
            get() = mF2FExchangeEnabled

        // mPastEvent is a val with no default, so past status is fixed at construction, unlike
        // most flags.
        val isPastEvent: Boolean
            get() = mPastEvent

        // seriesChild and seriesMaster are independent flags; nothing here stops both from being
        // true.
        val isSeriesChild: Boolean
            get() = seriesChild

        val isStreamingEvent: Boolean
            get() = streamingEvent

        // A null or empty string counts as sellable. Any other value goes through parseBoolean,
        // which is true only for "true" in any letter case. For example, "TRUE" gives true, while
        // "yes" or "1" gives false.
        fun canBeSold(): Boolean {
            return if (canBeSold.isNullOrEmpty()) true else java.lang.Boolean.parseBoolean(canBeSold)
        }

        // Uses the same rule as canBeSold, so a missing value permits transfer.
        fun canBeTransfered(): Boolean {
            return if (canBeTransfered.isNullOrEmpty()) true else java.lang.Boolean.parseBoolean(canBeTransfered)
        }
    }

    companion object {
        private val json = Json { ignoreUnknownKeys = true; explicitNulls = false }

        /** Null when the body is missing or is not an events list. */
        @JvmStatic
        fun fromJson(response: String?): TmxEventListResponseBody? =
            response?.let { runCatching { json.decodeFromString(serializer(), it) }.getOrNull() }

        const val MEMBER_ID_FOR_HOST = "*HOST*"
        const val MEMBER_ID_FOR_MFX = "*MICROFLEX*"
    }
}
