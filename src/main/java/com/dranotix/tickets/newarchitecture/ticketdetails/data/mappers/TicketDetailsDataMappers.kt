/*
 * Converts ticket data into the ticket-details models, either from a fetcher response
 * (ApiTicketDetails) or from a possibly null list of EventTicket (LocalTicketDetails). Both toData
 * paths run the same ticket pipeline: drop suppressed tickets, keep available or completed
 * Superbowl tickets, convert each one with toApiTicketInfo, then remove duplicates by ticket id.
 * The event header text is built from the date, venue and venue details. Per-ticket conversion
 * picks a barcode value by delivery segment type and maps the ret version, order id and assign
 * data.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.data.mappers

import android.content.Context
import com.dranotix.tickets.event_tickets.TicketsFetcher
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.network.model.AssignSecureTicket
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.network.model.Sender
import com.dranotix.tickets.newarchitecture.ticketdetails.data.models.ApiAssignTicket
import com.dranotix.tickets.newarchitecture.ticketdetails.data.models.ApiRecipientTicket
import com.dranotix.tickets.newarchitecture.ticketdetails.data.models.ApiSenderTicket
import com.dranotix.tickets.newarchitecture.ticketdetails.data.models.ApiTicketDetails
import com.dranotix.tickets.newarchitecture.ticketdetails.data.models.ApiTicketInfo
import com.dranotix.tickets.newarchitecture.ticketdetails.data.models.LocalTicketDetails
import com.dranotix.tickets.newarchitecture.ticketdetails.data.models.RetVersion
import com.dranotix.tickets.newarchitecture.util.text.cleanText
import com.dranotix.tickets.util.DateUtil
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import java.util.Locale

/**
 * Builds "date venue, details". Each part is skipped when it is null or when cleanText returns
 * null. The date has no leading separator, so a missing date leaves the text starting with a
 * space. Example: date "D", venue "Arena", details "Floor" gives "D Arena, Floor".
 */
fun TmxEventListModel.EventInfo.toDetails(context: Context): String = buildString {
    mEventDate?.let { append(it.formatEventDateTime(context)) }
    mEventVenue?.let { it.cleanText()?.let { append(" $it") } }
    mEventVenueDetails?.let { it.cleanText()?.let { append(", $it") } }
}

/**
 * Uses the same format as the EventInfo variant but reads the ticket's own fields. The local
 * toData path calls it on the first ticket only.
 */
fun EventTicket.toDetails(context: Context): String = buildString {
    mEventDate?.let { append(it.formatEventDateTime(context)) }
    mVenue?.let { it.cleanText()?.let { append(" $it") } }
    mVenueDetails?.let { it.cleanText()?.let { append(", $it") } }
}

/**
 * Counts whole calendar days from today, in the event's own zone, to the event date. Time of day
 * is ignored, so an event later today gives 0 and a past event gives a negative number. Returns
 * null when DateUtil finds no start date.
 */
private fun TmxEventListResponseBody.EventDate.daysUntilEvent(): Long? {
    val target = DateUtil.getEventStartDate(this) ?: return null
    return ChronoUnit.DAYS.between(
        ZonedDateTime.now(target.zone).toLocalDate(),
        target.toLocalDate()
    )
}

/**
 * The segment type is compared ignoring case. BARCODE, both rotating-symbology types and a null or
 * empty type prefer the secure token. NFC uses only the plain barcode. Any other type yields an
 * empty string.
 */
fun EventTicket.appropriateBarcodeNumber(): String {
    val segmentType = delivery?.segmentType
    return when {
        "BARCODE".equals(segmentType, ignoreCase = true) -> secureTokenOrBarcode()
        "NFC".equals(segmentType, ignoreCase = true) -> barcode ?: ""
        "ROTATING_SYMBOLOGY".equals(segmentType, ignoreCase = true) ||
            "NFC_ROTATING_SYMBOLOGY".equals(segmentType, ignoreCase = true) -> secureTokenOrBarcode()
        segmentType.isNullOrEmpty() -> secureTokenOrBarcode()
        else -> ""
    }
}

private fun EventTicket.secureTokenOrBarcode(): String {
    // An empty secure token counts as missing and falls back to the barcode. The result is an
    // empty string when both are null.
    return delivery?.secureToken?.takeIf { it.isNotEmpty() } ?: barcode ?: ""
}

fun TicketsFetcher.Response.toData(
    context: Context,
    filterForSuperbowlOnly: Boolean
): ApiTicketDetails {
    // Uppercasing with Locale.ROOT keeps the result the same whatever the device locale is.
    val eventName = (eventInfo.mEventName ?: "").uppercase(Locale.ROOT)
    val eventId = eventInfo.mEventId ?: ""
    val eventDetails = eventInfo.toDetails(context)
    val eventImageLink = eventInfo.mEventImageLink

    // A null ticket list gives an empty list. The suppression filter runs before the availability
    // filter. distinctBy keeps the first ticket seen for each ticketId.
    val filteredTickets = ticketInfoList?.let { tickets ->
        filterAvailableOrCompletedSuperbowl(
            filterSuppressedTicket(tickets),
            filterForSuperbowlOnly
        ).map { it.toApiTicketInfo(context) }.distinctBy { it.ticketId }
    } ?: emptyList()

    return ApiTicketDetails(
        eventName = eventName,
        eventId = eventId,
        eventDetails = eventDetails,
        eventImage = eventImageLink,
        ticketInfoList = filteredTickets,
        disableAddToWalletAssignMessaging = eventInfo.disableAddToWalletAssignMessaging,
        isAssignEnabled = eventInfo.assignEnabled
    )
}

/**
 * A null or empty receiver gives empty strings and a null image. The header fields come from the
 * first ticket even if that ticket is later filtered out. Unlike the response path, the event name
 * is not uppercased.
 */
fun List<EventTicket>?.toData(
    context: Context,
    filterForSuperbowlOnly: Boolean
): LocalTicketDetails {
    val firstTicket = this?.firstOrNull()
    val eventName = firstTicket?.mEventName ?: ""
    val eventId = firstTicket?.mEventId ?: ""
    val eventDetails = firstTicket?.toDetails(context) ?: ""
    val eventImageLink = firstTicket?.mEventImageLink

    val filteredTickets = this?.let { tickets ->
        filterAvailableOrCompletedSuperbowl(
            filterSuppressedTicket(tickets),
            filterForSuperbowlOnly
        ).map { it.toApiTicketInfo(context) }.distinctBy { it.ticketId }
    } ?: emptyList()

    return LocalTicketDetails(
        eventName = eventName,
        eventId = eventId,
        eventDetails = eventDetails,
        eventImage = eventImageLink,
        ticketInfoList = filteredTickets
    )
}

/**
 * Exact, case-sensitive string matches on the delivery service type. Tickets with a PENDING_POSTED
 * posting status pass this filter; isAvailable removes them later in the non-Superbowl-only flow.
 */
private fun filterSuppressedTicket(
    tickets: List<EventTicket>
) =
    tickets.filter { ticket ->
        !ticket.mThirdPartyResale &&
            ticket.postingStatus != EventTicket.PostingStatus.POSTED &&
            ticket.postingStatus != EventTicket.PostingStatus.SOLD &&
            ticket.transferStatus != EventTicket.TransferStatus.COMPLETE &&
            ticket.transferStatus != EventTicket.TransferStatus.PENDING &&
            ticket.mDeliveryServiceType != "MAIL" &&
            ticket.mDeliveryServiceType != "PRINTER" &&
            ticket.mDeliveryServiceType != "BOXOFFICE" &&
            ticket.mDeliveryServiceType != "CREDITCARD" &&
            !ticket.isVoidedOrder
    }

// - For Superbowl-only flow, include only COMPLETED Superbowl tickets.
// - Otherwise include currently available tickets plus COMPLETED Superbowl tickets.
private fun filterAvailableOrCompletedSuperbowl(
    tickets: List<EventTicket>,
    filterForSuperbowlOnly: Boolean
) =
    tickets.filter { ticket ->
        (!filterForSuperbowlOnly && ticket.isAvailable()) || ticket.isCompletedSuperbowlTicket()
    }

/**
 * The second block excludes a ticket only when all three parts hold. First, the barcode is an
 * empty string, or the delivery duration is positive and the ticket is delayed. Second, it is not
 * the case that the barcode is null while a segment type is set. Third, the delivery service type
 * is an empty string. Example: barcode "" with service type "" is unavailable. A null service type
 * never triggers this exclusion.
 */
private fun EventTicket.isAvailable(): Boolean {
    return (
        transferStatus != EventTicket.TransferStatus.PENDING &&
            transferStatus != EventTicket.TransferStatus.COMPLETE &&
            postingStatus != EventTicket.PostingStatus.POSTED &&
            postingStatus != EventTicket.PostingStatus.PENDING_POSTED &&
            postingStatus != EventTicket.PostingStatus.SOLD
        ) &&
        !(
            (
                barcode?.isEmpty() == true ||
                    (durationToDeliveryDate > 0L && isDelayed())
                ) &&
                !(barcode == null && mDelivery?.segmentType != null) &&
                mDeliveryServiceType?.isEmpty() == true
            )
}

/**
 * Exact, case-sensitive match on the third-party status.
 */
private fun EventTicket.isDelayed(): Boolean = mDelivery?.mThirdPartyStatus == "DELAYED"

private fun EventTicket.isCompletedSuperbowlTicket(): Boolean = isSuperbowl && mOrderStatus.equals("COMPLETED", ignoreCase = true)

/**
 * A missing delivery or a missing retVersion maps to UNKNOWN.
 */
private fun EventTicket.retVersion(): RetVersion {
    return when (delivery?.retVersion) {
        TmxEventTicketsResponseBody.Delivery.RetVersion.SUPPRESSED -> RetVersion.SUPPRESSED
        TmxEventTicketsResponseBody.Delivery.RetVersion.DEFAULT -> RetVersion.DEFAULT
        TmxEventTicketsResponseBody.Delivery.RetVersion.SIGNED -> RetVersion.SIGNED
        TmxEventTicketsResponseBody.Delivery.RetVersion.UNKNOWN -> RetVersion.UNKNOWN
        null -> RetVersion.UNKNOWN
    }
}

/**
 * daysUntilEvent falls back to 10000 when there is no event date or no start date. ticketTextLines
 * is always null. The wallet JWT prefers mCombinedJwt over the delivery's own JWT. The wallet
 * flags and isSender default to false when their source objects are missing. barcode holds
 * displayBarcode, while secureTokenOrBarcode comes from the segment-type rules.
 */
fun EventTicket.toApiTicketInfo(context: Context): ApiTicketInfo {
    return ApiTicketInfo(
        ticketId = mTicketId,
        uniqueId = mUniqueId,
        daysUntilEvent = mEventDate?.daysUntilEvent() ?: 10000L,
        ticketType = ticketTypeString,
        ticketTypeDescription = mTicketTypeDescription,
        venue = mVenue?.cleanText(),
        venueDetails = mVenueDetails?.cleanText(),
        address = streetCityRegionPostalCode,
        section = mSectionLabel,
        row = mRowLabel,
        seat = mSeatLabel,
        seatTypeString = seatTypeString,
        entryGate = mEntryGate ?: "",
        addedValuesCount = addedValues?.size ?: 0,
        isFaceValue = mIsF2FExchangeEnabled,
        shouldShowLevelInfo = source == EventSource.MICROFLEX,
        vipColor = vipColor,
        isGeneralAdmission = mGeneralAdmission,
        importantNotes = mTicketLines ?: emptyList(),
        orderId = getOrderId(ticketDetails = this, eventSource = source),
        barcode = displayBarcode,
        ticketPrice = mTicketPrice,
        ticketPriceBreakdown = mTicketPriceBreakdown ?: emptyList(),
        currency = mCurrency,
        purchaseDate = if (!mPurchaseDate.isNullOrBlank()) DateUtil.getFormattedPurchaseDate(context, this) else null,
        termsAndCondition = mTerms,
        hostV3BrandingWayFindingColor = hostv3Branding?.wayFinding?.colors?.background?.active,
        vouchers = addedValues ?: emptyList(),
        delivery = mDelivery,
        ticketTextLines = null,
        seatAttributes = mSeatAttributes,
        androidWalletJwt = mCombinedJwt ?: delivery?.androidWalletJwt,
        bindingRequired = delivery?.mPassData?.mPlatform?.bindingRequired ?: false,
        addedToWallet = delivery?.mPassData?.mPlatform?.addedToWallet ?: false,
        isSender = assign?.isSender ?: false,
        eventSource = source,
        retVersion = retVersion(),
        secureTokenOrBarcode = appropriateBarcodeNumber(),
        isThirdParty = source == EventSource.THIRD_PARTY,
        deliveryDate = delivery?.deliveryDate,
        isDeliveryDelayed = isInDelayedStatus,
        isIdentityEntry = isIdentityEntry,
        identityEntryInfoUrl = identityEntryInfoUrl,
        assign = assign?.toApiAssignTicket(),
        accessibleType = accessibleTypeValue
    )
}

/**
 * For MICROFLEX and HOST, every "cop-order-" occurrence is removed from the order id, and the
 * result stays null if the order id is null. All other sources, including a null source, use
 * eventId.
 */
private fun getOrderId(ticketDetails: EventTicket, eventSource: EventSource?) = when (eventSource) {
    EventSource.MICROFLEX, EventSource.HOST -> ticketDetails.mOrderId?.replace("cop-order-", "")
    else -> ticketDetails.eventId
}

fun TmxEventListResponseBody.EventDate.formatEventDateTime(context: Context): String {
    // Returns an empty string when DateUtil cannot format the date.
    return DateUtil.getFormattedDate(context, this, DateUtil.DateFormatType.DATE_FORMAT_V2) ?: ""
}

/**
 * Recipient and sender are mapped only when present; otherwise they stay null.
 */
private fun AssignSecureTicket.toApiAssignTicket(): ApiAssignTicket {
    return ApiAssignTicket(
        id = id,
        status = status,
        recipient = recipient?.toApiRecipientTicket(),
        sender = sender?.toApiSenderTicket(),
        dependant = dependant,
        assignType = assignType
    )
}

/**
 * The arguments are positional, so their order must match the ApiRecipientTicket constructor:
 * firstName, lastName, email, phone.
 */
private fun AssignSecureTicket.Recipient.toApiRecipientTicket(): ApiRecipientTicket {
    return ApiRecipientTicket(firstName, lastName, email, phone)
}

/**
 * Same positional order as the recipient mapping, applied to ApiSenderTicket.
 */
private fun Sender.toApiSenderTicket(): ApiSenderTicket {
    return ApiSenderTicket(firstName, lastName, email, phone)
}
