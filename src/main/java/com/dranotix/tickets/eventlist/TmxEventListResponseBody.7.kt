/*
 * Models an event-list response for kotlinx.serialization, with an optional top-level link and a
 * nested event type. The event class gives every constructor property a default, so any field can
 * be left out when building it. It also implements java.io.Serializable. Its memberIdFilter
 * default is computed once from the source argument when the object is built.
 */
package com.dranotix.tickets.eventlist

import java.io.Serializable

/**
 * The kotlinx annotation is fully qualified because the simple name Serializable is taken by the
 * java.io import.
 */
@kotlinx.serialization.Serializable
class TmxEventListResponseBody {

    /**
     * Stays null unless a link is assigned or supplied.
     */
    var mLink: Link? = null

    /**
     * Booleans default to false except disableAddOn, which defaults to true; counts default to
     * zero and everything else to null.
     */
    @kotlinx.serialization.Serializable
    data class TmEvent(
        var mGlobalEventId: String? = null,
        var mHostEventId: String? = null,
        private val deviceBindingId: String? = null,
        var tapEventId: String? = null,
        var mArchticsEventCode: String? = null,
        var mDescription: String? = null,
        var mEventCode: String? = null,
        var mEventTypeName: String? = null,
        var mName: String? = null,
        var mHostOrderIds: List<String>? = null,


        internal var mHostOrders: List<HostOrder>? = null,
        private val mPastEvent: Boolean = false,
        internal var mHostOrderModel: String? = null,
        var mLarge: String? = null,
        var mLink: Link? = null,
        var mEventDate: EventDate? = null,
        var mEventImage: EventImage? = null,
        var externalLink: ExternalLink? = null,
        var mVenue: Venue? = null,
        var mAttraction: Attraction? = null,
        internal var mEventStatus: String? = null,
        var mThirdPartyResale: Boolean = false,
        var mF2FExchangeEnabled: Boolean = false,
        var seriesMaster: Boolean = false,
        var seriesChild: Boolean = false,
        private val mTicketCount: Int = 0,
        var mTransferCount: Int = 0,
        var mResaleSoldCount: Int = 0,
        var mTransferCompleteCount: Int = 0,
        var mTransferSentCount: Int = 0,
        var mResaleCount: Int = 0,
        var lastUpdate: Long = 0L,
        var canBeTransfered: String? = null,
        var canBeSold: String? = null,
        var streamingEvent: Boolean = false,
        internal var mPromoterBranding: PromoterBranding? = null,
        internal var mHealthCheck: HealthCheck? = null,
        internal var ticketManagement: TicketManagement? = null,
        var isSportXREvent: Boolean = false,
        internal var mChangeStatus: String? = null,
        private val archticsEventId: String? = null,
        var mColor: String? = null,
        var eventId: String? = null,
        var hasAddToPhoneBannerShown: Boolean = false,
        var isLarge: Boolean = false,
        var retEnabled: Boolean = false,
        var source: EventSource? = null,
        var hostEvent: Boolean = false,
        var ordersApi: Boolean = false,
        var disableAddOn: Boolean = true,
        var bulkTransferEnabled: Boolean = false,
        var isAttendeeBannerEnabled: Boolean = false,
        var assignEnabled: Boolean = false,
        var disableAddToWalletAssignMessaging: Boolean = false,
        // Defaults to a member filter derived from the event source
        var memberIdFilter: String? = when (source) {
            // The source given in the same call is already set here because it comes earlier in
            // the list. With source = HOST and no memberIdFilter, the filter becomes "*HOST*".
            // Changing source later does not update the filter.
            EventSource.HOST -> "*HOST*"
            // A null source, or any other value besides HOST and MICROFLEX, leaves the filter
            // null.
            EventSource.MICROFLEX -> "*MICROFLEX*"
            else -> null
        },
        var isGlobal: Boolean = false
    ) : Serializable
}
