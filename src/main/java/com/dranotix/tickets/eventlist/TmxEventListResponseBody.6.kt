/*
 * Defines the data model for an event list response and parses it from JSON. The companion's
 * fromJson hands the raw text to a Gson instance built by GsonFactory, and Gson maps the keys onto
 * this class. The nested types carry the kotlinx @Serializable annotation and also implement
 * java.io.Serializable, each with a fixed serialVersionUID, so instances can also be passed
 * through Java serialization.
 */
package com.dranotix.tickets.eventlist

import json.GsonFactory
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlin.jvm.JvmStatic

@Serializable
class TmxEventListResponseBody {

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
    ) : java.io.Serializable {

        companion object {
            /**
             * A fixed UID keeps Java-serialized instances readable after compatible edits to the
             * class, and changing it makes older serialized data fail to deserialize.
             */
            private const val serialVersionUID = -1927143484523526147L
        }
    }

    /**
     * Event entry of the event list response.
     */
    @Serializable
    class TmEvent(
        private var mGlobalEventId: String? = null,
        private var mHostEventId: String? = null,
        private val deviceBindingId: String? = null,
        private var tapEventId: String? = null,
        private var mArchticsEventCode: String? = null,
        private var mDescription: String? = null,
        private var mEventCode: String? = null,
        private var mEventTypeName: String? = null,
        private var mName: String? = null,
        private var mHostOrderIds: List<String>? = null,
        private var mHostOrders: MutableList<HostOrder>? = null,
        private val mPastEvent: Boolean = false,
        private var mHostOrderModel: String? = null,
        private var mLarge: String? = null,
        private var mLink: Link? = null,
        private var mEventDate: EventDate? = null,
        private var mEventImage: EventImage? = null,
        private var externalLink: ExternalLink? = null,
        private var mVenue: Venue? = null,
        private var mAttraction: Attraction? = null,
        private var mEventStatus: String? = null,
        private var mThirdPartyResale: Boolean = false,
        private var mF2FExchangeEnabled: Boolean = false,
        private var seriesMaster: Boolean = false,
        private var seriesChild: Boolean = false,
        private val mTicketCount: Int = 0,
        private var mTransferCount: Int = 0,
        private var mResaleSoldCount: Int = 0,
        private var mTransferCompleteCount: Int = 0,
        private var mTransferSentCount: Int = 0,
        private var mResaleCount: Int = 0,
        private var lastUpdate: Long = 0L,
        private var canBeTransfered: String? = null,
        private var canBeSold: String? = null,
        private var streamingEvent: Boolean = false,
        private var mPromoterBranding: PromoterBranding? = null,
        private var mHealthCheck: HealthCheck? = null,
        private var ticketManagement: TicketManagement? = null,
        private var isSportXREvent: Boolean = false,
        private var mChangeStatus: String? = null,
        private val archticsEventId: kotlin.String? = null,
        private var mColor: String? = null,
        private var eventId: kotlin.String? = null,
        private var hasAddToPhoneBannerShown: Boolean = false,
        private var isLarge: Boolean = false,
        private var retEnabled: Boolean = false,
        private var source: com.dranotix.tickets.eventlist.EventSource? =
            EventSource.EVENTS_API,
        private var hostEvent: Boolean = true,
        private var ordersApi: Boolean = false,
        private var disableAddOn: Boolean = false,
        private var bulkTransferEnabled: Boolean = false,
        private var isAttendeeBannerEnabled: Boolean = true,
        private var assignEnabled: Boolean = false,
        private var disableAddToWalletAssignMessaging: Boolean = true,
        private var memberIdFilter: kotlin.String? = null,
        private var isGlobal: Boolean = false
    ) : java.io.Serializable {

        companion object {
            /**
             * Pinned UID for Java serialization of TmEvent.
             */
            private const val serialVersionUID = -5736783115358512884L
        }
    }

    companion object {
        @JvmStatic
        fun fromJson(response: String?): TmxEventListResponseBody? {
            // A new Gson is built on every call, so any naming or adapter setup comes from
            // GsonFactory.
            val gson = GsonFactory().create()
            // Gson returns null for null or empty input and throws JsonSyntaxException on
            // malformed JSON.
            return gson.fromJson(response, TmxEventListResponseBody::class.java)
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
    ) : java.io.Serializable {

        companion object {
            /**
             * Pinned UID for Java serialization of TicketManagement.
             */
            private const val serialVersionUID = -682373158220178688L
        }
    }

}
