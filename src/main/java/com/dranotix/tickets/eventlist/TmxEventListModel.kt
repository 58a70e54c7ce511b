/*
 * Turns an event-list response into the list of EventInfo items the caller displays, and keeps a
 * file cache of raw events in step with it. handleResponse runs the whole pipeline: it may sort
 * the events, tags each one with a member filter based on its source, carries ticket counts over
 * from the previous list, merges the result into the stored cache, and then rebuilds the list. The
 * only state kept in memory is mEventInfoList. It is read while ticket counts are carried over and
 * replaced at the end, so the order of these steps matters. EventInfo.fromTmEvent does the
 * per-event field mapping.
 */
package com.dranotix.tickets.eventlist

import android.os.Parcelable
import com.dranotix.tickets.TmxConstants
import com.dranotix.tickets.datastore.TmxListDataStorage
import com.dranotix.tickets.eventlist.TmxEventListResponseBody.TmEvent
import com.dranotix.tickets.eventlist.TmxEventListResponseBody.Venue.Address
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.newarchitecture.util.text.cleanText
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

class TmxEventListModel(
    private val userInfoManager: UserInfoManager,
    private val configManager: ConfigManager,
    private val tmEventDataStore: TmxListDataStorage<TmEvent>
) {

    /**
     * Stays null until populateEventInfoList first runs. After that it holds only the events that
     * passed the display filter, so it serves both as the exposed result and as the source of
     * ticket counts for the next response.
     */
    private var mEventInfoList: MutableList<EventInfo>? = null

    /**
     * Returns the event list.
     */
    val eventInfoList: List<EventInfo>?
        get() = mEventInfoList

    fun handleResponse(eventListResponse: TmxEventListResponseBody) {
        // UK events get sorted, all others keep the order of the response
        val sortedEvents = eventListResponse.events.sortedWith(
            if (configManager.isUK) {
                // compareBy sorts on the display date-time as plain strings, in lexical order, and
                // places events whose date or display text is null first.
                compareBy<TmEvent> { it.mEventDate?.mDisplayDateTime }
            } else {
                // This comparator treats every pair as equal, and Kotlin's sortedWith is stable,
                // so non-UK events keep exactly the order the response gave.
                Comparator<TmEvent> { _, _ -> 0 }
            }
        )

        // Augment event with information about the source of the event
        val augmentedEvents = sortedEvents.map { event: TmEvent ->
            when (event.source) {
                // ARCHTICS and SPORTXR events are tagged with the current user's member id. The
                // display filter and the cache merge later compare against this tag.
                EventSource.ARCHTICS -> event.copy(memberIdFilter = userInfoManager.memberId)
                // HOST and MICROFLEX events get fixed marker strings instead of a member id, so
                // their tag never depends on who is signed in.
                EventSource.HOST -> event.copy(memberIdFilter = "*HOST*")

                EventSource.SPORTXR -> event.copy(memberIdFilter = userInfoManager.memberId)
                EventSource.MICROFLEX -> event.copy(memberIdFilter = "*MICROFLEX*")

                // The remaining sources, and a null source, pass through unchanged and keep
                // whatever memberIdFilter the response carried.
                EventSource.THIRD_PARTY_AGENT,
                EventSource.THIRD_PARTY_PRIMARY,
                EventSource.THIRD_PARTY,
                null -> event
            }
        }

        // Preserve the ticket count field
        val preserveEvents = augmentedEvents.preserveTicketCounts()

        // Clearing here is safe only because preserveTicketCounts has already read the previous
        // list. Moving this line above that call would leave every ticket count at its response
        // value.
        mEventInfoList?.clear()
        updateEventsCache(preserveEvents)

        populateEventInfoList(preserveEvents)
    }

    private fun List<TmEvent>.preserveTicketCounts(): List<TmEvent> =
        map { event: TmEvent ->
            val source = event.source
            // HOST events are identified by their host id and all others by their global id. This
            // matches how fromTmEvent fills mEventId, so the lookup below compares like with like.
            val rawEventId = if (source == EventSource.HOST) {
                event.mHostEventId
            } else {
                event.mGlobalEventId
            }
            // Empty ids become null so that they never match an earlier entry. An event without a
            // usable id keeps its own ticket count.
            val normalizedEventId: String? = if (rawEventId.isNullOrEmpty()) null else rawEventId

            // Matching ignores case. For example, a HOST event with mHostEventId "ab12" finds a
            // previous item whose mEventId is "AB12", and the event takes that item's mTicketCount
            // in place of the one from the response.
            val existing = normalizedEventId?.let { eventId: String ->
                mEventInfoList
                    ?.firstOrNull { item -> item.mEventId.equals(eventId, ignoreCase = true) }
            }

            existing?.let { existing ->
                event.copy(mTicketCount = existing.mTicketCount)
            } ?: event
        }

    /**
     * Reads the cached event list, merges it with the fresh events and writes the result back to
     * the same file. The backend data therefore refreshes the cache while per-event flags stored
     * locally survive.
     */
    private fun updateEventsCache(events: List<TmEvent>) {
        // Retrieve the current cache of limited known event data
        val knownEvents = tmEventDataStore.getLatestKnownDataFromLocalFile(TmxConstants.Events.EVENTLIST_SER_FILENAME)

        // Merge with the list retrieved from the backend (which may be updated)
        val updatedEvents = knownEvents?.let { known: List<TmEvent> ->
            events.map { event: TmEvent ->
                val match = known.find { knownEvent ->
                    knownEvent.mGlobalEventId != null &&
                        knownEvent.mGlobalEventId == event.mGlobalEventId &&
                        event.memberIdFilter != null &&
                        event.memberIdFilter == knownEvent.memberIdFilter
                }

                match?.let { event.copy(hasAddToPhoneBannerShown = it.hasAddToPhoneBannerShown) }
                    ?: event
            }
        } ?: events

        // Update the cache
        tmEventDataStore.storeLatestDataToLocalFile(updatedEvents, TmxConstants.Events.EVENTLIST_SER_FILENAME)
    }

    /**
     * Public entry point that replaces the whole in-memory list with the filtered, mapped events.
     * The events passed in are not cached or augmented here.
     */
    fun populateEventInfoList(events: List<TmEvent>) {
        val displayedEvents = events.filterDisplayedEvents()
        mEventInfoList = displayedEvents.toMutableList()
    }

    private fun List<TmEvent>.filterDisplayedEvents(): List<EventInfo> {
        // An event with no source, or from a source that is neither HOST nor ARCHTICS, is always
        // shown.
        val displayedEvents = this.filter { event ->
            when (event.source) {
                null,
                EventSource.MICROFLEX,
                EventSource.SPORTXR,
                EventSource.THIRD_PARTY,
                EventSource.THIRD_PARTY_PRIMARY,
                EventSource.THIRD_PARTY_AGENT -> true
                // HOST events are shown only while the user's default account is active. Otherwise
                // all of them are hidden at once.
                EventSource.HOST -> isHostMemberId
                EventSource.ARCHTICS -> {
                    // An ARCHTICS event is kept only when its tag equals the current member id.
                    // Events tagged in handleResponse pass this check, but events handed straight
                    // to populateEventInfoList with another member's tag are dropped.
                    selectedMemberId == event.memberIdFilter
                }
            }
        }

        return displayedEvents
            .map { EventInfo.fromTmEvent(it) }
    }

    /**
     * Read from UserInfoManager on every access, so a change of account takes effect at the next
     * filtering pass.
     */
    private val isHostMemberId: Boolean
    get() {
        return userInfoManager.isDefaultAccount
    }

    private val selectedMemberId: String?
    get() {
        return userInfoManager.memberId
    }

    /**
     * For each stored event, looks for a fresh event with the same non-null archticsEventId and
     * the same non-null memberIdFilter. On a match it takes the fresh event but keeps the stored
     * hasAddToPhoneBannerShown value. A stored event with no match stays as it is, and a fresh
     * event that matches no stored event is not added.
     */
    private fun mergeEvents(events: List<TmEvent>, storedEvents: List<TmEvent>): List<TmEvent> = storedEvents.map { storedEvent ->
        // Add to phone prompt seen flag
        events.find {
            (storedEvent.archticsEventId != null && storedEvent.archticsEventId == it.archticsEventId) &&
            (storedEvent.memberIdFilter != null && storedEvent.memberIdFilter == it.memberIdFilter)
        }?.copy(hasAddToPhoneBannerShown = storedEvent.hasAddToPhoneBannerShown)
            ?: storedEvent
    }

    /**
     * Flat, mutable snapshot of one event for display. It can be serialized and parcelled, so it
     * can cross screens or be persisted without the response types.
     */
    @Serializable
    @Parcelize
    data class EventInfo(
        var mEventId: String? = null,
        var tapEventId: String?,
        var deviceBindingId: String?,
        var globalEventId: String? = null,
        var mHostOrderIds: List<String>?,
        var mEventName: String?,
        var mEventDate: TmxEventListResponseBody.EventDate?,
        var mEventVenue: String? = null,
        var mEventVenueId: String? = null,
        var mEventVenueDetails: String? = null,
        var mEventVenuePostalCode: String? = null,
        var mCountry: String? = null,
        var mEventImageLink: String? = null,
        var canBeTransfered: Boolean,
        var canBeSold: Boolean,
        var memberIdFilter: String?,
        var hasAddToPhoneBannerShown: Boolean,
        var isAttendeeBannerEnabled: Boolean,
        var mTicketCount: Int,
        var mTransferCount: Int,
        var mTransferSentCount: Int,
        var mResaleSoldCount: Int,
        var mTransferCompleteCount: Int,
        var mResaleCount: Int,
        var mEventCode: String?,
        var mHostEventId: String?,
        var mEventTimeZone: String?,
        var externalLink: TmxEventListResponseBody.ExternalLink?,
        var mIsPastEvent: Boolean,
        var mArtistName: String? = null,
        var mArtistId: String? = null,
        var mHostOrders: List<TmxEventListResponseBody.HostOrder>?,
        var eventStatus: String?,
        var isSeriesChild: Boolean,
        var mThirdPartyResale: Boolean,
        var mF2FExchangeEnabled: Boolean,
        var lastUpdate: Long = 0L,
        var mStreamingEvent: Boolean,
        var mDisplayDateTime: String? = "",
        var mPromoterBranding: TmxEventListResponseBody.PromoterBranding?,
        var mHealthCheck: TmxEventListResponseBody.HealthCheck?,
        var ticketManagement: TmxEventListResponseBody.TicketManagement?,
        var isSportXREvent: Boolean,
        var disableAddOns: Boolean,
        var latitude: Float?,
        var longitude: Float?,
        var bulkTransferEnabled: Boolean,
        var mSource: EventSource?,
        var assignEnabled: Boolean,
        var disableAddToWalletAssignMessaging: Boolean,
        val cityWithRegion: String?,
        val streetCityRegionPostalCode: String? = null,
        val isGlobal: Boolean,
        val mEventDescription: String?
    ) : Parcelable {
        companion object {
            /**
             * Builds a "city, region" label. With city "Springfield" and region "IL" it returns
             * "Springfield, IL". If only one of the two is non-empty, that one is returned alone,
             * and if both are null or empty the result is null.
             */
            private fun createVenueDetails(address: Address): String? {
                return if (address.mCity.isNullOrEmpty() || address.mRegion.isNullOrEmpty()) {
                    if (!address.mCity.isNullOrEmpty()) {
                        address.mCity.toString()
                    } else if (!address.mRegion.isNullOrEmpty()) {
                        address.mRegion.toString()
                    } else {
                        null
                    }
                } else {
                    address.mCity + ", " + address.mRegion
                }
            }

            /**
             * Joins line1, city, region and postal code with the default ", " separator. A value
             * is dropped if it is null or if cleanText returns null for it.
             */
            private fun createStreetCityRegionPostalCode(address: Address): String? {
                val allDetails = listOf(
                    address.line1,
                    address.mCity,
                    address.mRegion,
                    address.postalCode
                )

                val allNonEmptyDetails = allDetails
                    .mapNotNull { it?.cleanText() }
                    .joinToString()

                // When every part was dropped, the joined string is empty, and null is returned
                // instead so callers can test for a missing address.
                if (allNonEmptyDetails.isEmpty()) {
                    return null
                }

                return allNonEmptyDetails
            }

            /**
             * Copies a TmEvent into an EventInfo. Most fields come straight across, and the
             * venue-derived fields become null when the venue or its address is missing.
             */
            fun fromTmEvent(tmEvent: TmEvent): EventInfo {
                // mEventId uses the same source rule as preserveTicketCounts: the host id for
                // HOST, the global id for everything else, including a null source.
                val eventId = when (tmEvent.source) {
                    EventSource.HOST -> tmEvent.mHostEventId

                    null,
                    EventSource.MICROFLEX,
                    EventSource.SPORTXR,
                    EventSource.ARCHTICS,
                    EventSource.THIRD_PARTY,
                    EventSource.THIRD_PARTY_PRIMARY,
                    EventSource.THIRD_PARTY_AGENT -> tmEvent.mGlobalEventId
                }

                return EventInfo(
                    mEventId = eventId,
                    tapEventId = tmEvent.tapEventId,
                    deviceBindingId = tmEvent.deviceBindingId,
                    globalEventId = tmEvent.mGlobalEventId,
                    mHostOrderIds = tmEvent.mHostOrderIds,
                    mEventName = tmEvent.mName,
                    mEventDate = tmEvent.mEventDate,
                    mEventVenue = tmEvent.venue?.venueName,
                    mEventVenueId = tmEvent.venue?.venueId,
                    mEventVenueDetails = tmEvent.venue?.venueAddress,
                    mEventVenuePostalCode = tmEvent.venue?.address?.postalCode,
                    mCountry = tmEvent.venue?.address?.country,
                    mEventImageLink = tmEvent.mEventImage?.eventImageUrl,
                    canBeTransfered = tmEvent.canBeTransfered.toBoolean(),
                    canBeSold = tmEvent.canBeSold.toBoolean(),
                    memberIdFilter = tmEvent.memberIdFilter,
                    hasAddToPhoneBannerShown = tmEvent.hasAddToPhoneBannerShown,
                    isAttendeeBannerEnabled = tmEvent.isAttendeeBannerEnabled,
                    mTicketCount = tmEvent.mTicketCount,
                    mTransferCount = tmEvent.mTransferCount,
                    mTransferSentCount = tmEvent.mTransferSentCount,
                    mResaleSoldCount = tmEvent.mResaleSoldCount,
                    mTransferCompleteCount = tmEvent.mTransferCompleteCount,
                    mResaleCount = tmEvent.mResaleCount,
                    mEventCode = tmEvent.mEventCode,
                    mHostEventId = tmEvent.mHostEventId,
                    mEventTimeZone = tmEvent.venue?.mTimeZone,
                    externalLink = tmEvent.externalLink,
                    mIsPastEvent = tmEvent.isPastEvent,
                    mArtistName = tmEvent.mAttraction?.mName,
                    mArtistId = tmEvent.mAttraction?.mId,
                    mHostOrders = tmEvent.hostOrders,
                    eventStatus = tmEvent.mEventStatus,
                    isSeriesChild = tmEvent.isSeriesChild,
                    mThirdPartyResale = tmEvent.mThirdPartyResale,
                    mF2FExchangeEnabled = tmEvent.isF2FExchangeEnabled,
                    mStreamingEvent = tmEvent.isStreamingEvent,
                    mDisplayDateTime = tmEvent.mEventDate?.mDisplayDateTime,
                    mPromoterBranding = tmEvent.mPromoterBranding,
                    mHealthCheck = tmEvent.mHealthCheck,
                    ticketManagement = tmEvent.ticketManagement,
                    isSportXREvent = tmEvent.isSportXREvent,
                    disableAddOns = tmEvent.disableAddOn,
                    latitude = tmEvent.venue?.geoLocation?.latitude,
                    longitude = tmEvent.venue?.geoLocation?.longitude,
                    bulkTransferEnabled = tmEvent.bulkTransferEnabled,
                    mSource = tmEvent.source,
                    assignEnabled = tmEvent.assignEnabled,
                    disableAddToWalletAssignMessaging = tmEvent.disableAddToWalletAssignMessaging,
                    cityWithRegion = tmEvent.venue?.address?.let { createVenueDetails(it) },
                    streetCityRegionPostalCode = tmEvent.venue?.address?.let { createStreetCityRegionPostalCode(it) },
                    isGlobal = tmEvent.isGlobal,
                    mEventDescription = tmEvent.mDescription
                )
            }
        }
    }
}
