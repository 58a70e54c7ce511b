/*
 * Holds one ticket's display data as a single value: seating, pricing, barcode or messaging state,
 * identity entry and wallet flags. Most fields are vals fixed at construction, but the two wallet
 * display flags, the wallet URI and the help center URL are vars, so they can be set on an
 * existing instance. Delivery and seat attributes keep the network response types instead of UI
 * models.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.models

import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.newarchitecture.ticketdetails.domain.models.AccessibleType
import androidx.compose.ui.graphics.Color

/**
 * As a data class, equals, hashCode and copy cover every constructor field, vars included, so
 * changing a var changes how an existing instance compares. Callers may omit any field that has a
 * default, such as venue, address or accessibleType.
 */
data class TicketUIItem(
    val id: String,
    val daysToEvent: Long?,

    // Ticket attributes
    val type: String?,
    val typeDescription: String?,
    val venue: String? = null,
    val venueDetails: String?,
    val address: String? = null,
    val section: String?, // section name
    val row: String?,
    val seat: String?,
    val seatTypeString: String?,
    val entryGate: String,
    val isFaceValue: Boolean,
    val vouchers: List<VoucherUI>,

    val shouldShowLevelInfo: Boolean,
    val isGeneralAdmission: Boolean,
    val importantNotes: List<String>,
    val wayFindingBackgroundColor: Color? = null,

    val orderId: String?,
    val barcode: String?,
    val totalTicketPrice: Double,
    val ticketPriceBreakdown: List<TicketPriceBreakdownUI>,
    val purchaseDate: String?,
    val terms: String?,
    val delivery: TmxEventTicketsResponseBody.Delivery?,
    val ticketTextLines: List<String>?,
    val seatAttributes: List<TmxEventTicketsResponseBody.SeatAttributes>?,

    val barcodeOrMessaging: BarcodeOrMessaging,

    val isIdentityEntry: Boolean = false,
    val identityEntryInfoUrl: String?,
    val shouldShowAssignInfo: Boolean? = null,

    val androidWalletJwt: String? = null,
    val bindingRequired: Boolean = false,
    val addedToWallet: Boolean = false,
    val isSender: Boolean = false,
    var canDisplayGoogleWallet: Boolean = false,
    var canDisplaySaveToPhone: Boolean = false,

    var saveToWalletUri: String = "",

    val accessibleType: AccessibleType = AccessibleType.UNKNOWN,

    // Help Center
    var helpCenterURL: String? = null
)
