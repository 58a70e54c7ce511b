/*
 * Gathers the data for one ticket into a single Kotlin data class: identity, seat location, price
 * and breakdown, delivery, wallet and transfer flags, plus vouchers and seat attributes typed by
 * nested classes of TmxEventTicketsResponseBody. Every field is set at construction except
 * retVersion, which is mutable and set afterwards.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.domain.models

import com.dranotix.presence.RetVersion
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody

/**
 * Equality and hashCode compare every constructor property, including lists by their elements.
 * entryGate, secureTokenOrBarcode and token must be non-null, while most text fields may be null.
 */
data class TicketInfo(
    val id: String,
    val daysUntilEvent: Long,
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
    val isFaceValue: Boolean,
    val shouldShowLevelInfo: Boolean,
    val vipColor: Int?,
    val isGeneralAdmission: Boolean,
    val importantNotes: List<String>,
    val vouchers: List<TmxEventTicketsResponseBody.EventTicket.AddedValue>,
    val hostV3BrandingWayFindingColor: String?,
    val orderId: String?,
    val barcode: String?,
    val secureTokenOrBarcode: String,
    val ticketPrice: Float,
    val ticketPriceBreakdown: List<TmxEventTicketsResponseBody.BreakdownPrice>,
    val currency: String?,
    val purchaseDate: String?,
    val terms: String?,
    val delivery: TmxEventTicketsResponseBody.Delivery?,
    val ticketTextLines: List<String>?,
    val seatAttributes: List<TmxEventTicketsResponseBody.SeatAttributes>?,
    val androidWalletJwt: String?,
    val bindingRequired: Boolean,
    val addedToWallet: Boolean,
    val isSender: Boolean,
    val token: String,
    val isThirdParty: Boolean,
    val deliveryDate: String?,
    val isDeliveryDelayed: Boolean,
    val isIdentityEntry: Boolean,
    val identityEntryInfoUrl: String?,
    val assign: AssignTicket?,
    val accessibleType: AccessibleType
) {
    // Declared in the body rather than the constructor, so equals, hashCode, toString and copy
    // ignore it. Two tickets differing only here compare equal, and copy() yields a ticket with
    // retVersion reset to Default.
    var retVersion: RetVersion =
        RetVersion.Default
}
