/*
 * Holds an event-list response as plain mutable objects: the outer body keeps a private link, and
 * TmEvent carries one event's identifiers, dates, venue, orders, ticket counts and feature flags.
 * Every field starts as null, false, zero or a fixed default. A filled instance therefore shows
 * only what a deserializer or caller assigned afterwards. @Keep on both classes keeps their names
 * and members through code shrinking, which matters when fields are filled by name through
 * reflection.
 */
package com.dranotix.tickets.eventlist

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class TmxEventListResponseBody {
    /**
     * Private with no accessor in this class, and the outer class has no toString override, so
     * this link is never exposed or printed by the shown code.
     */
    private var mLink: Link? = null

    @Keep
    class TmEvent : Serializable {
        var mGlobalEventId: String? = null
        var mHostEventId: String? = null
        private val deviceBindingId: String? = null
        var tapEventId: String? = null
        var mArchticsEventCode: String? = null
        var mDescription: String? = null
        var mEventCode: String? = null
        var mEventTypeName: String? = null
        var mName: String? = null
        /**
         * Both the list and its entries are nullable, so readers must handle a missing list as
         * well as null ids inside it.
         */
        var mHostOrderIds: List<String?>? = null
        var mHostOrders: List<HostOrder>? = null
        val mPastEvent = false
        var mHostOrderModel: String? = null
        var mLarge: String? = null
        var mLink: Link? = null
        var mEventDate: EventDate? = null
        var mEventImage: EventImage? = null
        var externalLink: ExternalLink? = null
        var mVenue: Venue? = null
        var mAttraction: Attraction? = null
        /**
         * Unlike the other strings, which start null, the status defaults to ONSALE when nothing
         * is assigned.
         */
        var mEventStatus: String? = "ONSALE"
        var mThirdPartyResale = false
        var mF2FExchangeEnabled = false
        var seriesMaster = false
        var seriesChild = false
        private val mTicketCount = 0
        var mTransferCount = 0
        var mResaleSoldCount = 0
        var mTransferCompleteCount = 0
        var mTransferSentCount = 0
        var mResaleCount = 0
        var lastUpdate: Long = 0
        var canBeTransfered: String? = null
        var canBeSold: String? = null
        var streamingEvent = false
        var mPromoterBranding: PromoterBranding? = null
        var mHealthCheck: HealthCheck? = null
        var ticketManagement: TicketManagement? = null
        var isSportXREvent = false
        var mChangeStatus: String? = null
        private val archticsEventId: String? = null
        var mColor: String? = null
        var eventId: String? = null
        var hasAddToPhoneBannerShown = false
        var isLarge = false
        var retEnabled = false
        var source: EventSource? = null
        var hostEvent = false
        var ordersApi = false
        var disableAddOn = false
        var bulkTransferEnabled = false
        /**
         * The private setter means only code inside TmEvent can change this flag or assignEnabled.
         * Outside callers see read-only properties that stay false unless set from within.
         */
        var isAttendeeBannerEnabled = false
            private set
        var assignEnabled = false
            private set
        var disableAddToWalletAssignMessaging = false
        var memberIdFilter: String? = null
        var isGlobal = false
        /**
         * These setters write the m-prefixed counters under names without the prefix. They store
         * the value unchecked, so a negative count is kept as given.
         */
        fun setResaleCount(resaleCount: Int) {
            mResaleCount = resaleCount
        }

        fun setResaleSoldCount(resaleSoldCount: Int) {
            mResaleSoldCount = resaleSoldCount
        }

        fun setTransferCompleteCount(transferCompleteCount: Int) {
            mTransferCompleteCount = transferCompleteCount
        }

        fun setTransferCount(transferCount: Int) {
            mTransferCount = transferCount
        }

        fun setTransferSentCount(transferSentCount: Int) {
            mTransferSentCount = transferSentCount
        }

        /**
         * Builds one string from every field, private ones included. Nested objects appear through
         * their own toString, and unset references print as null. For example, a fresh event
         * starts "TmEvent(mGlobalEventId=null," and shows mEventStatus=ONSALE with all counts at
         * 0.
         */
        override fun toString(): String {
            return "TmEvent(mGlobalEventId=$mGlobalEventId, mHostEventId=$mHostEventId, deviceBindingId=$deviceBindingId, tapEventId=$tapEventId, mArchticsEventCode=$mArchticsEventCode, mDescription=$mDescription, mEventCode=$mEventCode, mEventTypeName=$mEventTypeName, mName=$mName, mHostOrderIds=$mHostOrderIds, mHostOrders=$mHostOrders, mPastEvent=$mPastEvent, mHostOrderModel=$mHostOrderModel, mLarge=$mLarge, mLink=$mLink, mEventDate=$mEventDate, mEventImage=$mEventImage, externalLink=$externalLink, mVenue=$mVenue, mAttraction=$mAttraction, mEventStatus=$mEventStatus, mThirdPartyResale=$mThirdPartyResale, mF2FExchangeEnabled=$mF2FExchangeEnabled, seriesMaster=$seriesMaster, seriesChild=$seriesChild, mTicketCount=$mTicketCount, mTransferCount=$mTransferCount, mResaleSoldCount=$mResaleSoldCount, mTransferCompleteCount=$mTransferCompleteCount, mTransferSentCount=$mTransferSentCount, mResaleCount=$mResaleCount, lastUpdate=$lastUpdate, canBeTransfered=$canBeTransfered, canBeSold=$canBeSold, streamingEvent=$streamingEvent, mPromoterBranding=$mPromoterBranding, mHealthCheck=$mHealthCheck, ticketManagement=$ticketManagement, isSportXREvent=$isSportXREvent, mChangeStatus=$mChangeStatus, archticsEventId=$archticsEventId, mColor=$mColor, eventId=$eventId, hasAddToPhoneBannerShown=$hasAddToPhoneBannerShown, isLarge=$isLarge, retEnabled=$retEnabled, source=$source, hostEvent=$hostEvent, ordersApi=$ordersApi, disableAddOn=$disableAddOn, bulkTransferEnabled=$bulkTransferEnabled, isAttendeeBannerEnabled=$isAttendeeBannerEnabled, assignEnabled=$assignEnabled, disableAddToWalletAssignMessaging=$disableAddToWalletAssignMessaging, memberIdFilter=$memberIdFilter, isGlobal=$isGlobal)"
        }
    }
}
