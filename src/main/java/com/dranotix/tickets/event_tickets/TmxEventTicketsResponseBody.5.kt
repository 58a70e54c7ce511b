/*
 * Describes one ticket from an event-tickets response as an immutable value that JSON parsing can
 * fill and that can be passed between Android components as a Parcelable. All data lives in the
 * nested EventTicket data class, and the outer class only groups it. Almost every property is
 * nullable or defaults to false, zero, null or an empty list. Any subset of fields can therefore
 * be absent from the input without failing construction. Gson maps each JSON key to the field of
 * the same name, except the four fields whose snake_case keys are given by SerializedName. Since
 * every constructor parameter has a default, Kotlin also emits a no-argument constructor, which
 * lets a reflective parser start from these defaults. It then overwrites only the fields present
 * in the input.
 */
package com.dranotix.tickets.event_tickets

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.newrelic.agent.android.instrumentation.Instrumented
import com.dranotix.tickets.TicketsModuleDelegate
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.network.model.AssignSecureTicket
import com.dranotix.tickets.resale.TmxPostingDetailsResponseBody
import com.dranotix.tickets.transfer.TmxTransferDetailsResponseBody
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 * The outer class holds no state of its own and serves as the enclosing scope for EventTicket.
 * Because EventTicket is a data class, equals, hashCode, toString and copy cover every constructor
 * property, private ones included. Two tickets compare equal only if all of these match, so a
 * change to isSelected alone makes them unequal. Parcelize writes and reads every constructor
 * property in declaration order. Reordering, adding or removing a parameter therefore changes the
 * parcel layout. The default for seatHolds and priceTiers is an empty list, not null, so a caller
 * that uses the defaults can iterate them without a null check.
 */
@Instrumented
class TmxEventTicketsResponseBody {

    // Status values arrive as raw strings and are only read through the private accessors.
    @Parcelize
    data class EventTicket(
        val ticketId: String? = null,
        val ticketNumber: String? = null,
        val barcode: String? = null,
        val seatName: String? = null,
        val section: String? = null,
        val seatList: List<String>? = null,
        val attributes: List<String>? = null,
        val row: String? = null,
        val isAvailable: Boolean = false,
        val label: SuppressedLabel? = null,
        val secondaryLabel: SuppressedLabel? = null,
        val tertiaryLabel: SuppressedLabel? = null,
        val sortOrder: Int = 0,
        val faceValue: String? = null,
        val currency: String? = null,
        val seatType: String? = null,
        val admission: String? = null,
        val gate: String? = null,
        @SerializedName("transfer_status") private val transferStatusString: String? = null,
        @SerializedName("posting_status") private val postingStatusString: String? = null,
        val eventName: String? = null,
        val venueName: String? = null,
        val eventDate: String? = null,
        val eventTime: String? = null,
        val eventId: String? = null,
        val accountId: String? = null,
        val ownerName: String? = null,
        val ownerId: String? = null,
        val ticketStatus: String? = null,
        val isResaleable: Boolean = false,
        val resaleState: String? = null,
        val orderId: String? = null,
        val orderNumber: String? = null,
        val priceText: String? = null,
        val branding: HostBranding? = null,
        val message: String? = null,
        val isSelected: Boolean = false,
        val postingItem: TmxPostingDetailsResponseBody.TmxPostingItem? = null,
        val transferItem: TmxTransferDetailsResponseBody.TmxTransferDetailItem? = null,
        val transferId: String? = null,
        val recipient: TmxTransferDetailsResponseBody.TmxTransferDetailItem.Recipient? = null,
        val history: List<TicketHistoryItem>? = null,
        val fanInfo: FanInfo? = null,
        val deliveryMethod: String? = null,
        val delivery: Delivery? = null,
        val rating: Float = 0f,
        val tags: List<String>? = null,
        val aisle: String? = null,
        val level: String? = null,
        val zone: String? = null,
        val benefits: List<String>? = null,
        val notes: String? = null,
        val barcodeType: String? = null,
        val quantity: Int = 0,
        val isDigital: Boolean = false,
        @SerializedName("vip_color") private val vipColor: String? = null,
        val vipTier: String? = null,
        val vipDescription: String? = null,
        val isGift: Boolean = false,
        val hostBranding: HostV3Branding? = null,
        val shareUrl: String? = null,
        val shareCode: String? = null,
        val sharedBy: String? = null,
        val sharedWith: String? = null,
        val holderName: String? = null,
        val holderEmail: String? = null,
        val source: EventSource? = null,
        val isTransferPending: Boolean = false,
        val isPostingPending: Boolean = false,
        val postingReason: String? = null,
        val transferReason: String? = null,
        val isEditable: Boolean = false,
        val actions: List<String>? = null,
        val metadata: Metadata? = null,
        val isHidden: Boolean = false,
        val externalId: String? = null,
        val externalSource: String? = null,
        val purchaseChannel: String? = null,
        val purchaseDate: String? = null,
        val minAge: Int = 0,
        val maxAge: Int = 0,
        val accessNote: String? = null,
        val capacity: Int = 0,
        val seatsTotal: Int = 0,
        val seatsAvailable: Int = 0,
        val seatsHeld: Int = 0,
        val seatHolds: List<SeatHold>? = arrayListOf(),
        val wristbandId: String? = null,
        val isWristband: Boolean = false,
        val isSoldOut: Boolean = false,
        val isCancelled: Boolean = false,
        val priceTiers: List<PriceTier>? = arrayListOf(),
        val eventDateInfo: TmxEventListResponseBody.EventDate? = null,
        val venueAddress: String? = null,
        val city: String? = null,
        val state: String? = null,
        val country: String? = null,
        val timeZone: String? = null,
        val language: String? = null,
        val region: String? = null,
        val isLocked: Boolean = false,
        val restrictions: List<String>? = null,
        val isPromoted: Boolean = false,
        val promoterBranding: TmxEventListResponseBody.PromoterBranding? = null,
        val promoCode: String? = null,
        val secureTicket: AssignSecureTicket? = null,
        @SerializedName("assign_status") private val assignStatusString: String? = null,
        val isAssigned: Boolean = false,
        val assignedTo: String? = null,
        val priceCode: TicketsModuleDelegate.PriceCode? = null,
        val priceCodeLabel: String? = null,
        val installmentPlan: InstallmentPlan? = null,
        val paymentId: String? = null,
        val isRefundable: Boolean = false,
        val refundPolicy: String? = null
    ) : Serializable, Parcelable
}
