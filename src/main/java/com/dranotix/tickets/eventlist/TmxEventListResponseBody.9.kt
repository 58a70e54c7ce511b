/*
 * Models an event-list response: an outer body holding an optional Link, and a nested serializable
 * TmEvent record with the parsed event data. Most TmEvent fields are mutable constructor
 * properties that default to null, false or 0. Its read-only getters return those fields
 * unchanged, except eventOrderIds, which turns a missing list into an empty one. Only
 * deviceBindingId, mPastEvent, mTicketCount and archticsEventId have no default, so every
 * construction must pass them.
 */
package com.dranotix.tickets.eventlist

import java.io.Serializable

/**
 * The body's link is held privately; each TmEvent carries its own separate mLink.
 */
class TmxEventListResponseBody(private var mLink: Link?) {

    /**
     * As a data class, equals, hashCode and copy cover every constructor property, including the
     * vars, so changing a field after putting the event in a hash-based set or map changes its
     * hash. Java serialization also needs every non-null nested value to be serializable at
     * runtime, or writing fails with NotSerializableException.
     */
    data class TmEvent(
        var mGlobalEventId: String? = null,
        var mHostEventId: String? = null,
        val deviceBindingId: String?,
        var tapEventId: String? = null,
        var mArchticsEventCode: String? = null,
        var mDescription: String? = null,
        var mEventCode: String? = null,
        var mEventTypeName: String? = null,
        var mName: String? = null,
        var mHostOrderIds: List<String>? = null,
        var mHostOrders: List<HostOrder>? = null,
        val mPastEvent: Boolean,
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
        val mTicketCount: Int,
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
        private val archticsEventId: String?,
        var mColor: String? = null,
        var eventId: String? = null,
        var hasAddToPhoneBannerShown: Boolean = false,
        var isLarge: Boolean = false,
        var retEnabled: Boolean = false,
        var source: EventSource? = null,
        var hostEvent: Boolean = false,
        var ordersApi: Boolean = false,
        var disableAddOn: Boolean = false,
        var bulkTransferEnabled: Boolean = false,
        var isAttendeeBannerEnabled: Boolean = false,
        var assignEnabled: Boolean = false,
        var disableAddToWalletAssignMessaging: Boolean = false,
        var memberIdFilter: String? = null,
        var isGlobal: Boolean = false
    ) : Serializable {

        // Never null: a null mHostOrderIds gives an empty list, so callers can iterate without a
        // check, while a non-null list is returned as the same instance.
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

        // Returns the global event id rather than the archticsEventId property.
        fun getArchticsEventId(): String? {
            return mGlobalEventId
        }
    }
}
