package com.dranotix.tickets.newarchitecture.orders.data.mapper

import com.dranotix.tickets.event_tickets.TicketsFetcher
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.network.model.AssignSecureTicket
import com.dranotix.tickets.newarchitecture.orders.data.api.ApiEvent
import com.dranotix.tickets.newarchitecture.orders.data.api.ApiEventInfo
import com.dranotix.tickets.newarchitecture.orders.data.api.ApiLegacyEventData
import com.dranotix.tickets.newarchitecture.orders.data.api.ApiOrder
import com.dranotix.tickets.newarchitecture.orders.domain.Event
import com.dranotix.tickets.newarchitecture.orders.domain.EventInfo
import com.dranotix.tickets.newarchitecture.orders.domain.EventSourceType
import com.dranotix.tickets.newarchitecture.orders.domain.LegacyEventData
import com.dranotix.tickets.newarchitecture.orders.domain.Order
import com.dranotix.tickets.newarchitecture.orders.domain.Ticket
import com.dranotix.tickets.newarchitecture.orders.domain.TicketType
import com.dranotix.tickets.resale.TmxPostingDetailsResponseBody
import com.dranotix.tickets.transfer.TmxTransferDetailsResponseBody
import com.dranotix.tickets.util.DateUtil

import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.format.DateTimeParseException

// region Parsers

internal fun ApiOrder.toDomain() = Order(
    id = id,
    eventId = eventId,
    sourceType = sourceType,
    purchaseDate = purchaseDate,
    seatLocation = seatLocation,
    tickets = tickets,
    receiptUrl = receiptUrl,
    encodedOrderId = encodedOrderId,
    displayOrderId = displayOrderId,
    hostEventId = hostEventId,
    isGlobal = isGlobal,
    isVoidedOrder = isVoidedOrder
)

internal fun ApiEventInfo.toDomain() = EventInfo(
    sourceType = sourceType,
    tapEventId = tapEventId,
    eventName = eventName,
    eventDate = eventDate,
    numberOfTickets = numberOfTickets,
    isResale = isResale,
    venueId = venueId,
    venueName = venueName,
    venuePostalCode = venuePostalCode,
    eventCityWithRegion = eventCityWithRegion,
    eventZipCode = eventZipCode,
    country = country,
    primaryArtistId = primaryArtistId,
    primaryArtistName = primaryArtistName,
    isAttendeeBannerEnabled = isAttendeeBannerEnabled,
    artistId = artistId,
    lat = lat,
    long = long,
    disableAddOns = disableAddOns
)

internal fun ApiEvent.toDomain() = Event(
    id = id,
    imageUrl = imageUrl,
    venue = venue,
    displayName = displayName,
    startingDate = startingDate,
    eventDate = eventDate,
    orders = orders.map { it.toDomain() },
    eventInfo = eventInfo.toDomain(),
    legacyEventData = legacyEventData.toDomain()
)

/**
 * The raw response objects are carried over unchanged, so code reading LegacyEventData still works
 * with the fetcher's own types rather than domain types.
 */
internal fun ApiLegacyEventData.toDomain() = LegacyEventData(
    eventInfo = eventInfo,
    eventTickets = eventTickets,
    transferableTickets = transferableTickets,
    eventDetails = eventDetails
)

/**
 * Only the first and last labels are used, so the input order decides the range. For ["4","5","6"]
 * the result is "4-6", and for ["7"] it is "7". An empty list gives two nulls, which compare
 * equal, so the result is an empty string.
 */
fun formatSeatLabels(seats: List<String>): String {
    val first = seats.firstOrNull()
    val last = seats.lastOrNull()
    return if (first == last) first.orEmpty() else "$first-$last"
}

/**
 * Builds one line per section-and-row group. Groups are ordered by their key string, compared as
 * text, and seats inside a group keep the input order. A null seat label becomes an empty string.
 * For example, section 101 row A with seats 1 and 2 gives "Section: 101, Row A: Seat: 1-2".
 */
fun mapSeatLocation(tickets: List<TmxEventTicketsResponseBody.EventTicket>): String {
    return tickets.groupBy { "Section: ${it.mSectionLabel}, Row ${it.mRowLabel}" }
        .entries
        .sortedBy { it.key }
        .joinToString("\n") { (key, value) ->
            "$key: Seat: ${formatSeatLabels(value.map { it.mSeatLabel.orEmpty() })}"
        }
}


/**
 * A null assign returns null through the trailing elvis. Otherwise an AssignInfo is always built,
 * and any missing recipient field becomes an empty string.
 */
internal fun parseAssignInfo(assign: AssignSecureTicket?): Ticket.AssignInfo? {
    assign?.let {
        val mRecipient = Ticket.Recipient(
            firstName = it.recipient?.firstName.orEmpty(),
            lastName = it.recipient?.lastName.orEmpty(),
            email = it.recipient?.email.orEmpty(),
            phone = it.recipient?.phone.orEmpty(),
        )

        return Ticket.AssignInfo(
            assignType = when (it.assignType) {
                "SELF" -> Ticket.AssignInfo.AssignType.SELF
                "OTHER" -> Ticket.AssignInfo.AssignType.OTHER
                else -> null
            },
            recipient = mRecipient,
            isDependent = it.dependant,
            status = when {
                // Status matching ignores case, so "pending" and "PENDING" both map to PENDING,
                // and anything unmatched, null included, becomes NOT_AVAILABLE. assignType above,
                // by contrast, needs an exact case-sensitive match, and anything else there gives
                // null.
                it.status.equals("AVAILABLE", true) -> Ticket.AssignInfo.Status.AVAILABLE
                it.status.equals("PENDING", true) -> Ticket.AssignInfo.Status.PENDING
                it.status.equals("ACCEPTED", true) -> Ticket.AssignInfo.Status.ACCEPTED
                it.status.equals("SCANNED", true) -> Ticket.AssignInfo.Status.SCANNED
                else -> Ticket.AssignInfo.Status.NOT_AVAILABLE
            },
            isSender = it.isSender
        )
    } ?: return null
}

/**
 * Maps each value one to one and passes null through. Because the when is an expression over an
 * enum, adding a constant to the response enum will not compile until a branch is added here.
 */
internal fun parseAssignStatus(assignStatus: TmxEventTicketsResponseBody.EventTicket.AssignStatus?): Ticket.AssignStatus? =
    when (assignStatus) {
        TmxEventTicketsResponseBody.EventTicket.AssignStatus.AVAILABLE -> Ticket.AssignStatus.AVAILABLE
        TmxEventTicketsResponseBody.EventTicket.AssignStatus.NOT_AVAILABLE -> Ticket.AssignStatus.NOT_AVAILABLE
        null -> null
    }

/**
 * Null or blank input gives null. A string ending in "Z" is parsed as an OffsetDateTime and keeps
 * its UTC clock time, without shifting to the device zone. Any other string must be an ISO local
 * date-time without an offset, so a value with an offset such as "+02:00" fails to parse.
 */
fun parseDateTimeSafe(date: String?): LocalDateTime? {
    return try {
        date?.takeIf { it.isNotBlank() }?.let {
            if (it.endsWith("Z")) OffsetDateTime.parse(it).toLocalDateTime()
            else LocalDateTime.parse(it)
        }
    } catch (e: DateTimeParseException) {
        // A parse failure yields null instead of propagating, so callers must treat a null date as
        // "unknown".
        null
    }
}


/**
 * type and serviceType are resolved independently from their raw strings, and an unmatched or null
 * string gives null for that field only. The text fields default to empty strings when delivery is
 * null. durationToDeliveryDate is passed through unchanged.
 */
internal fun parseDelivery(
    delivery: TmxEventTicketsResponseBody.Delivery?,
    mDeliveryServiceType: String?,
    durationToDeliveryDate: Long
): Ticket.DeliveryInfo =

    Ticket.DeliveryInfo(
        type = when (delivery?.deliveryType) {
            "THIRDPARTY" -> Ticket.DeliveryInfo.DeliveryInfoType.THIRD_PARTY
            "WILLCALL" -> Ticket.DeliveryInfo.DeliveryInfoType.SUPERBOWL
            "MOBILE_TRANSFER" -> Ticket.DeliveryInfo.DeliveryInfoType.MOBILE_TRANSFER
            "UPS" -> Ticket.DeliveryInfo.DeliveryInfoType.UPS
            "FLASH" -> Ticket.DeliveryInfo.DeliveryInfoType.FLASH_SEAT
            else -> null
        },
        serviceType = when (mDeliveryServiceType) {
            "CREDITCARD" -> Ticket.DeliveryInfo.DeliveryInfoServiceType.CREDIT_CARD
            "MAIL" -> Ticket.DeliveryInfo.DeliveryInfoServiceType.SENT_BY_MAIL
            "NONE" -> Ticket.DeliveryInfo.DeliveryInfoServiceType.NONE
            "UNKNOWN" -> Ticket.DeliveryInfo.DeliveryInfoServiceType.UNKNOWN
            "BOXOFFICE" -> Ticket.DeliveryInfo.DeliveryInfoServiceType.BOX_OFFICE
            "PRINTER" -> Ticket.DeliveryInfo.DeliveryInfoServiceType.PRINT_AT_HOME
            else -> null
        },
        date = delivery?.deliveryDate.orEmpty(),
        thirdPartyUrl = delivery?.mThirdPartyUrl.orEmpty(),
        trackingNumberUPS = delivery?.mUPSTrackingNumber.orEmpty(),
        streamUrl = delivery?.mStreamUrl.orEmpty(),
        durationToDeliveryDate = durationToDeliveryDate,
    )




/**
 * String?.equals is case-sensitive here, and a null input returns false. Only the exact string
 * "AVAILABLE" yields AVAILABLE, and the result is never null, unlike most other parsers in this
 * file.
 */
internal fun parseExchangeStatus(exchangeStatus: String?):  Ticket.ExchangeStatus =
    if (exchangeStatus.equals("AVAILABLE"))
        Ticket.ExchangeStatus.AVAILABLE
    else
        Ticket.ExchangeStatus.NOT_AVAILABLE


/**
 * Only these five exact strings are recognised. Any other value, null included, returns null.
 */
internal fun parseOrderStatus(orderStatus: String?): Ticket.OrderStatus? = when (orderStatus) {
    "REFUNDED" -> Ticket.OrderStatus.REFUNDED
    "TICKET_NOTIFICATION" -> Ticket.OrderStatus.NOTIFICATION
    "COMPLETED" -> Ticket.OrderStatus.COMPLETED
    "CONFIRMED" -> Ticket.OrderStatus.CONFIRMED
    "FAILED" -> Ticket.OrderStatus.FAILED
    else -> null
}


/**
 * Always returns a PostingInfo, even when posting is null. In that case the sold date and both
 * price currency and amount strings are empty.
 */
internal fun parsePosting(posting: TmxPostingDetailsResponseBody.TmxPostingItem?): Ticket.PostingInfo =
    Ticket.PostingInfo(
        soldDate = posting?.addDatetime.orEmpty(),
        ticketPrice = Ticket.Price(
            currency = posting?.ticketPrice?.currency.orEmpty(),
            amount = posting?.ticketPrice?.amount.orEmpty()
        ),
        buyerPrice = Ticket.Price(
            currency = posting?.buyerPrice?.currency.orEmpty(),
            amount = posting?.buyerPrice?.amount.orEmpty()
        )
    )

/**
 * A one-to-one enum translation with null passed through. The when is exhaustive, so a new
 * response constant needs a matching branch here.
 */
internal fun parsePostingStatus(postingStatus: TmxEventTicketsResponseBody.EventTicket.PostingStatus?): Ticket.PostingStatus? =
    when (postingStatus) {
        TmxEventTicketsResponseBody.EventTicket.PostingStatus.AVAILABLE -> Ticket.PostingStatus.AVAILABLE
        TmxEventTicketsResponseBody.EventTicket.PostingStatus.NOT_AVAILABLE  -> Ticket.PostingStatus.NOT_AVAILABLE
        TmxEventTicketsResponseBody.EventTicket.PostingStatus.POSTED  -> Ticket.PostingStatus.POSTED
        TmxEventTicketsResponseBody.EventTicket.PostingStatus.PENDING_POSTED  -> Ticket.PostingStatus.PENDING_POSTED
        TmxEventTicketsResponseBody.EventTicket.PostingStatus.PENDING_CANCELLED  -> Ticket.PostingStatus.PENDING_CANCELLED
        TmxEventTicketsResponseBody.EventTicket.PostingStatus.CANCELLED -> Ticket.PostingStatus.CANCELLED
        TmxEventTicketsResponseBody.EventTicket.PostingStatus.PENDING_SOLD -> Ticket.PostingStatus.PENDING_SOLD
        TmxEventTicketsResponseBody.EventTicket.PostingStatus.SOLD -> Ticket.PostingStatus.SOLD
        null -> null
    }

/**
 * For each name and email field, the direct recipient's value wins. When it is null, the
 * transfer's recipient is used, and orEmpty applies only to that fallback, so the result is never
 * null. Phone is always null in this mapping.
 */
internal fun parseRecipient(recipient: TmxTransferDetailsResponseBody.TmxTransferDetailItem.Recipient?,
                            transfer: TmxTransferDetailsResponseBody.TmxTransferDetailItem?): Ticket.Recipient =
    Ticket.Recipient(
        firstName = recipient?.mFirstName ?: transfer?.recipient?.mFirstName.orEmpty(),
        lastName = recipient?.mLastName ?: transfer?.recipient?.mLastName.orEmpty(),
        email = recipient?.mEmail ?: transfer?.recipient?.mEmail.orEmpty(),
        phone = null
    )

/**
 * The three third-party sources and null all collapse to UNKNOWN. Only HOST, SPORTXR, MICROFLEX
 * and ARCHTICS keep a distinct domain value.
 */
internal fun parseSourceType(source: EventSource?)= when(source) {
    EventSource.HOST -> EventSourceType.HOST
    EventSource.SPORTXR -> EventSourceType.SPORTXR
    EventSource.MICROFLEX -> EventSourceType.MICROFLEX
    EventSource.ARCHTICS -> EventSourceType.ARCHTICS
    EventSource.THIRD_PARTY,
    EventSource.THIRD_PARTY_AGENT,
    EventSource.THIRD_PARTY_PRIMARY,
    null -> EventSourceType.UNKNOWN
}

/**
 * Unspecified is matched by type rather than identity because it carries text, which is copied
 * into the domain Unspecified. Null input gives a null result.
 */
internal fun parseTicketType(ticketType: TmxEventTicketsResponseBody.EventTicket.TicketType?)= when(ticketType){
    TmxEventTicketsResponseBody.EventTicket.TicketType.AllocatedTicket -> TicketType.AllocatedTicket
    TmxEventTicketsResponseBody.EventTicket.TicketType.EventTicket-> TicketType.EventTicket
    TmxEventTicketsResponseBody.EventTicket.TicketType.SeasonTicket -> TicketType.SeasonTicket
    TmxEventTicketsResponseBody.EventTicket.TicketType.Upsell -> TicketType.Upsell
    TmxEventTicketsResponseBody.EventTicket.TicketType.Vip -> TicketType.Vip
    TmxEventTicketsResponseBody.EventTicket.TicketType.Membership -> TicketType.Membership
    TmxEventTicketsResponseBody.EventTicket.TicketType.Unknown -> TicketType.Unknown
    is TmxEventTicketsResponseBody.EventTicket.TicketType.Unspecified -> TicketType.Unspecified(ticketType.text)
    null -> null
}


    /**
     * A one-to-one translation of transfer states with null passed through. The exhaustive when
     * forces a branch for any new response constant.
     */
    internal fun parseTransferStatus(transferStatus: TmxEventTicketsResponseBody.EventTicket.TransferStatus?): Ticket.TransferStatus? =
        when (transferStatus) {
            TmxEventTicketsResponseBody.EventTicket.TransferStatus.AVAILABLE -> Ticket.TransferStatus.AVAILABLE
            TmxEventTicketsResponseBody.EventTicket.TransferStatus.NOT_AVAILABLE -> Ticket.TransferStatus.NOT_AVAILABLE
            TmxEventTicketsResponseBody.EventTicket.TransferStatus.INELIGIBLE -> Ticket.TransferStatus.INELIGIBLE
            TmxEventTicketsResponseBody.EventTicket.TransferStatus.PENDING -> Ticket.TransferStatus.PENDING
            TmxEventTicketsResponseBody.EventTicket.TransferStatus.COMPLETE -> Ticket.TransferStatus.COMPLETE
            null -> null
        }

// endregion

// region Mappers

internal fun TicketsFetcher.Response.toData(): ApiEvent {
    // startingDate comes from parseDateTimeSafe, so a missing or unparseable date gives null. For
    // orders, tickets are sorted by mOrderId and grouped by it, with a null id becoming "", so all
    // tickets without an id share one order. groupBy keeps first-appearance order, so groups come
    // out in id order. The final stable sortedBy on a Boolean puts orders that are not fully
    // voided first: if A is voided and B is not, the result is B then A. A null ticket list gives
    // no orders.
    return ApiEvent(
        id = eventInfo.mEventId.orEmpty(),
        imageUrl = eventInfo.mEventImageLink.orEmpty(),
        venue = eventInfo.mEventVenue.orEmpty(),
        displayName = eventInfo.mEventName.orEmpty(),
        startingDate = parseDateTimeSafe(eventInfo.mEventDate?.mDateTime),
        eventDate = eventInfo.mEventDate,
        orders = ticketInfoList?.sortedBy { it.mOrderId }?.groupBy { it.mOrderId.orEmpty() }?.map { (key, tickets) ->

            ApiOrder(
                id = key,
                eventId = eventInfo.mEventId,
                sourceType = eventInfo.mSource.let { parseSourceType(it) },
                purchaseDate = parseDateTimeSafe(tickets.firstOrNull()?.mPurchaseDate),
                seatLocation = mapSeatLocation(tickets),
                tickets = tickets.map { it.toOrderTicket() },
                receiptUrl = "https://www.google.com",
                encodedOrderId = tickets.firstOrNull()?.mEncodedOrderId ?: eventInfo.mHostOrders?.find {
                    // The encoded id is taken from the first ticket of the group. When that is
                    // null, it comes from the host order whose display id equals the group key.
                    it.mDisplayOrderId == key
                }?.mEncodedOrderId,
                displayOrderId = eventInfo.mHostOrders?.find {
                    // displayOrderId is set only when a host order's display id matches the group
                    // key, and is null otherwise. isVoidedOrder below is true only when every
                    // ticket in the group is voided, and groups are never empty.
                    it.mDisplayOrderId == key
                }?.mDisplayOrderId,
                hostEventId = eventInfo.mHostEventId,
                isGlobal = eventInfo.isGlobal,
                isVoidedOrder = tickets.all { ticket -> ticket.isVoidedOrder }
            )
        }?.sortedBy { it.tickets.all { ticket -> ticket.isVoidedOrder } } ?: emptyList(),
        eventInfo = ApiEventInfo(
            sourceType = eventInfo.mSource.let { parseSourceType(it) },
            tapEventId = eventInfo.tapEventId.orEmpty(),
            eventName = eventInfo.mEventName.orEmpty(),
            eventDate = eventInfo.mEventDate?.mDate.orEmpty(),
            numberOfTickets = eventInfo.mTicketCount,
            isResale = eventInfo.mThirdPartyResale,
            venueId = eventInfo.mEventVenueId.orEmpty(),
            venueName = eventInfo.mEventVenue.orEmpty(),
            venuePostalCode = eventInfo.mEventVenuePostalCode.orEmpty(),
            eventCityWithRegion = eventInfo.cityWithRegion.orEmpty(),
            eventZipCode = eventInfo.mEventVenuePostalCode.orEmpty(),
            country = eventInfo.mCountry.orEmpty(),
            primaryArtistId = eventInfo.mArtistId.orEmpty(),
            primaryArtistName = eventInfo.mArtistName.orEmpty(),
            isAttendeeBannerEnabled = eventInfo.isAttendeeBannerEnabled,
            artistId = eventInfo.mArtistId,
            lat = eventInfo.latitude,
            long = eventInfo.longitude,
            disableAddOns = eventInfo.disableAddOns
        ),
        legacyEventData = ApiLegacyEventData(
            eventInfo = eventInfo,
            eventTickets = ticketInfoList ?: emptyList(),
            transferableTickets = transferableTickets ?: emptyList(),
            eventDetails = eventDetails
        )
    )
}

/**
 * Builds one domain Ticket by running each raw field through its parser. orderStatus is null
 * whenever mOrderStatus is null or unrecognised. The recipient merges the ticket's direct
 * recipient with its transfer details. The label overrides are always non-null objects, even when
 * the response omits them.
 */
internal fun TmxEventTicketsResponseBody.EventTicket.toOrderTicket() =
    Ticket(
        id = mTicketId.orEmpty(),
        isScanned = isAttended,
        transferStatus = parseTransferStatus(transferStatus),
        orderStatus = mOrderStatus?.let { parseOrderStatus(it) },
        assignStatus = parseAssignStatus(assignStatus),
        postingStatus = parsePostingStatus(postingStatus),
        exchangeStatus = parseExchangeStatus(exchangeStatus),
        vipText = vipText.orEmpty(),
        thirdPartyResale = mThirdPartyResale,
        thirdPartySeatQty = mThirdPartySeatQty,
        isVoidedOrder = isVoidedOrder,
        ticketType = mTicketType.let { parseTicketType(it) },
        ticketTypeDescription = mTicketTypeDescription.orEmpty(),
        isOrderEligibleForUpgrade = isOrderEligibleForUpgrade,
        isInDelayedStatus = isInDelayedStatus,
        installmentPlanManagementUrl = installmentPlan?.managementURL,
        isFakeTicket = isFakeTicket,
        sectionLabel = mSectionLabel,
        sectionLabelOverride = mSectionLabelOverride.toTicketLabelOverride(),
        rowLabel = mRowLabel,
        rowLabelOverride = mRowLabelOverride.toTicketLabelOverride(),
        seatLabel = mSeatLabel,
        seatLabelOverride =  mSeatLabelOverride.toTicketLabelOverride(),
        recipient = parseRecipient(recipient, mTransfer),
        deliveryInfo = parseDelivery(delivery, mDeliveryServiceType, durationToDeliveryDate),
        postingInfo = parsePosting(mPosting),
        assignInfo = parseAssignInfo(assign),
        eventDate = DateUtil.getEventStartDate(mEventDate),
        isStreamingEvent = mStreamingEvent,
        isGeneralAdmission = mGeneralAdmission,
    )

/**
 * Works on a null receiver. It then returns a SuppressedLabel whose suppressed and value are both
 * null, so callers get a label object but must check its fields.
 */
internal fun TmxEventTicketsResponseBody.EventTicket.SuppressedLabel?.toTicketLabelOverride() = Ticket.SuppressedLabel(
    suppressed = this?.mSuppressed,
    value = this?.mValue
)
// endregion
