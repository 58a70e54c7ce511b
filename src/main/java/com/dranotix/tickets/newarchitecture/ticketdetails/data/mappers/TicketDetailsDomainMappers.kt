package com.dranotix.tickets.newarchitecture.ticketdetails.data.mappers

import com.dranotix.tickets.newarchitecture.ticketdetails.data.models.ApiAssignTicket
import com.dranotix.tickets.newarchitecture.ticketdetails.data.models.ApiRecipientTicket
import com.dranotix.tickets.newarchitecture.ticketdetails.data.models.ApiSenderTicket
import com.dranotix.tickets.newarchitecture.ticketdetails.data.models.ApiTicketDetails
import com.dranotix.tickets.newarchitecture.ticketdetails.data.models.ApiTicketInfo
import com.dranotix.tickets.newarchitecture.ticketdetails.data.models.LocalTicketDetails
import com.dranotix.tickets.newarchitecture.ticketdetails.domain.models.AccessibleType
import com.dranotix.tickets.newarchitecture.ticketdetails.domain.models.AssignTicket
import com.dranotix.tickets.newarchitecture.ticketdetails.domain.models.RecipientTicket
import com.dranotix.tickets.newarchitecture.ticketdetails.domain.models.SenderTicket
import com.dranotix.tickets.newarchitecture.ticketdetails.domain.models.TicketDetails
import com.dranotix.tickets.newarchitecture.ticketdetails.domain.models.TicketInfo
import java.util.UUID

/**
 * Unlike the local variant, this copies the wallet messaging and assign flags from the API. Ticket
 * infos keep their list order, and an empty list maps to an empty one. toTicketInfo can throw on
 * an unknown accessible type, so one bad ticket fails the whole mapping rather than being skipped.
 * For example, a ticket with ticketId null and uniqueId "A7" gets the domain id "A7".
 */
internal fun ApiTicketDetails.toDomain(): TicketDetails = TicketDetails(
    eventName = eventName,
    eventId = eventId,
    eventDetails = eventDetails,
    eventImage = eventImage,
    ticketInfoList = ticketInfoList.map { it.toTicketInfo() },
    disableAddToWalletAssignMessaging = disableAddToWalletAssignMessaging,
    isAssignEnabled = isAssignEnabled
)

// Wallet messaging and assign flags keep their defaults for locally stored tickets.
internal fun LocalTicketDetails.toDomain(): TicketDetails = TicketDetails(
    eventName = eventName,
    eventId = eventId,
    eventDetails = eventDetails,
    eventImage = eventImage,
    ticketInfoList = ticketInfoList.map { it.toTicketInfo() }
)

/**
 * The id falls back from ticketId to uniqueId, and null and empty count the same. If both are
 * empty, a random UUID is used, so the id differs on every mapping of the same ticket. A missing
 * daysUntilEvent becomes 0. Both secureTokenOrBarcode and token take secureTokenOrBarcode.
 * AccessibleType.valueOf throws IllegalArgumentException when the API name has no matching
 * AccessibleType constant.
 */
internal fun ApiTicketInfo.toTicketInfo(): TicketInfo = TicketInfo(
    id = ticketId.orEmpty()
        .ifEmpty { uniqueId.orEmpty() }
        .ifEmpty { UUID.randomUUID().toString() },
    daysUntilEvent = daysUntilEvent ?: 0L,
    ticketType = ticketType,
    ticketTypeDescription = ticketTypeDescription,
    venue = venue,
    venueDetails = venueDetails,
    address = address,
    section = section,
    row = row,
    seat = seat,
    seatTypeString = seatTypeString,
    entryGate = entryGate,
    addedValuesCount = addedValuesCount,
    isFaceValue = isFaceValue,
    shouldShowLevelInfo = shouldShowLevelInfo,
    vipColor = vipColor,
    isGeneralAdmission = isGeneralAdmission,
    importantNotes = importantNotes,
    vouchers = vouchers,
    hostV3BrandingWayFindingColor = hostV3BrandingWayFindingColor,
    orderId = orderId,
    barcode = barcode,
    secureTokenOrBarcode = secureTokenOrBarcode,
    ticketPrice = ticketPrice,
    ticketPriceBreakdown = ticketPriceBreakdown,
    currency = currency,
    purchaseDate = purchaseDate,
    terms = termsAndCondition,
    delivery = delivery,
    ticketTextLines = ticketTextLines,
    seatAttributes = seatAttributes,
    androidWalletJwt = androidWalletJwt,
    bindingRequired = bindingRequired,
    addedToWallet = addedToWallet,
    isSender = isSender,
    token = secureTokenOrBarcode,
    isThirdParty = isThirdParty,
    deliveryDate = deliveryDate,
    isDeliveryDelayed = isDeliveryDelayed,
    isIdentityEntry = isIdentityEntry,
    identityEntryInfoUrl = identityEntryInfoUrl,
    assign = assign?.toAssignTicket(),
    accessibleType = AccessibleType.valueOf(accessibleType.name)
)

/**
 * Called only when the ticket's assign is non-null. A missing recipient or sender stays null in
 * the domain model, and the other four fields pass through unchanged.
 */
private fun ApiAssignTicket.toAssignTicket(): AssignTicket = AssignTicket(
    id = id,
    status = status,
    recipient = recipient?.toRecipientTicket(),
    sender = sender?.toSenderTicket(),
    dependant = dependant,
    assignType = assignType
)

/**
 * Copies all four contact fields as they are, so null or blank values reach the domain model
 * unchecked.
 */
private fun ApiRecipientTicket.toRecipientTicket(): RecipientTicket = RecipientTicket(
    firstName = firstName,
    lastName = lastName,
    email = email,
    phone = phone
)

/**
 * Same field for field as the recipient mapping, so the domain SenderTicket receives the same
 * nullable contact values.
 */
private fun ApiSenderTicket.toSenderTicket(): SenderTicket = SenderTicket(
    firstName = firstName,
    lastName = lastName,
    email = email,
    phone = phone
)
