/*
 * Holds one ticket's details as a single value: seat and venue data, pricing, delivery, wallet and
 * identity-entry flags, plus nested types taken from TmxEventTicketsResponseBody. It has no
 * behaviour of its own, and no property has a default, so callers must supply every property in
 * one constructor call.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.data.models

import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.eventlist.EventSource

/**
 * As a data class it compares, hashes and copies by every constructor property, so copy() can
 * change one field such as addedToWallet and keep the rest. Nullable properties may be absent.
 * entryGate, secureTokenOrBarcode, retVersion, accessibleType, ticketPrice and the vouchers,
 * importantNotes and ticketPriceBreakdown lists can never be null.
 */
data class ApiTicketInfo(
    val ticketId: String?,
    val uniqueId: String?,
    val daysUntilEvent: Long?,
    val ticketType: String?,
    val ticketTypeDescription: String?,
    val venue: String?,
    val venueDetails: String?,
    val address: String?,
    val section: String?,
    val row: String?,
    val seat: String?,
    val seatTypeString: String?,
    val entryGate: String,
    val addedValuesCount: Int,
    val vouchers: List<TmxEventTicketsResponseBody.EventTicket.AddedValue>,
    val isFaceValue: Boolean,
    val shouldShowLevelInfo: Boolean,
    val vipColor: Int?,
    val importantNotes: List<String>,
    val delivery: TmxEventTicketsResponseBody.Delivery?,
    val ticketTextLines: List<String>?,
    val seatAttributes: List<TmxEventTicketsResponseBody.SeatAttributes>?,
    val hostV3BrandingWayFindingColor: String?,
    val isGeneralAdmission: Boolean,
    val orderId: String?,
    val barcode: String?,
    val ticketPrice: Float,
    val ticketPriceBreakdown: List<TmxEventTicketsResponseBody.BreakdownPrice>,
    val currency: String?,
    val purchaseDate: String?,
    val termsAndCondition: String?,
    val androidWalletJwt: String?,
    val bindingRequired: Boolean,
    val addedToWallet: Boolean,
    val isSender: Boolean,
    val eventSource: EventSource?,
    val retVersion: RetVersion,
    val secureTokenOrBarcode: String,
    val isThirdParty: Boolean,
    val deliveryDate: String?,
    val isDeliveryDelayed: Boolean,
    val isIdentityEntry: Boolean,
    val identityEntryInfoUrl: String?,
    val assign: ApiAssignTicket?,
    val accessibleType: TmxEventTicketsResponseBody.EventTicket.AccessibleType
)
