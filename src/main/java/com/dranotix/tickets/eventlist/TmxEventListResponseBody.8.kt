/*
 * Kotlinx-serializable models for an event list response: an outer wrapper holding an optional
 * link, and a nested event record with ticket, venue and status details. Every event field has a
 * default, so decoding fills in any field the payload omits. The event also implements
 * java.io.Serializable. Its two helper methods turn optional string flags into booleans that
 * default to permitted.
 */
package com.dranotix.tickets.eventlist

import kotlinx.serialization.Serializable

@Serializable
class TmxEventListResponseBody {

    /**
     * Stays null unless a decoded payload or assignment supplies a link.
     */
    private var mLink: Link? = null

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
    ) : java.io.Serializable {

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
}
