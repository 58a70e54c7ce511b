/*
 * Describes one event ticket as a flat record: identifiers, seat and section labels with their
 * override objects, order and purchase details, transfer and posting state, branding, price
 * breakdown, entry details and display text. The outer class adds no state or behaviour; it only
 * groups the nested EventTicket type. Seat type, ticket type, transfer status and posting status
 * are stored as raw strings rather than parsed values. Posting, transfer and recipient details
 * reuse item types from the resale and transfer response bodies, so those types can change how
 * this record is filled in.
 */
package com.dranotix.tickets.event_tickets

import android.os.Parcelable
import com.newrelic.agent.android.instrumentation.Instrumented
import com.dranotix.tickets.resale.TmxPostingDetailsResponseBody
import com.dranotix.tickets.transfer.TmxTransferDetailsResponseBody
import java.io.Serializable

/**
 * The class body declares nothing but EventTicket, so the Instrumented annotation applies to a
 * type with no methods of its own. Code elsewhere reaches the ticket as
 * TmxEventTicketsResponseBody.EventTicket.
 */
@Instrumented
class TmxEventTicketsResponseBody {

    /**
     * Every constructor parameter except refEventId carries a kr.c_2 annotation with a snake_case
     * key, so adding a field means picking a key that does not clash with the existing ones. The
     * Boolean, Int and Float parameters are non-null and have no defaults, so every caller must
     * supply them. The nested objects and lists default to null, so readers must handle null as
     * well as empty lists. As a data class, equals, hashCode, toString, copy and the component
     * functions use all of these parameters, including the private ones. Changing the order of the
     * parameters therefore changes both the component numbering and positional calls to the
     * constructor.
     */
    data class EventTicket(
        @field:kr.c_2("event_id") var mEventId: String?,
        @field:kr.c_2("unique_id") var mUniqueId: String?,
        @field:kr.c_2("disco_event_id") var mDiscoEventId: String?,
        @field:kr.c_2("ticket_id") var mTicketId: String?,
        @field:kr.c_2("seat_label") var mSeatLabel: String?,
        @field:kr.c_2("more_actions") var mTicketActions: MutableList<TicketAction>? = null,
        @field:kr.c_2("added_values") var addedValues: MutableList<AddedValue>? = null,
        @field:kr.c_2("seat_type") val seatTypeString: String?,
        @field:kr.c_2("general_admission") var mGeneralAdmission: Boolean,
        @field:kr.c_2("section_label_override") var mSectionLabelOverride: SuppressedLabel? = null,
        @field:kr.c_2("row_label_override") var mRowLabelOverride: SuppressedLabel? = null,
        @field:kr.c_2("seat_label_override") var mSeatLabelOverride: SuppressedLabel? = null,
        @field:kr.c_2("seat_increment") var mSeatIncrement: Int,
        @field:kr.c_2("section_label") var mSectionLabel: String?,
        @field:kr.c_2("row_label") var mRowLabel: String?,
        @field:kr.c_2("ticket_type") val ticketTypeString: String?,
        @field:kr.c_2("ticket_type_description") var mTicketTypeDescription: String?,
        @field:kr.c_2("order_status") var mOrderStatus: String?,
        @field:kr.c_2("transfer_status") private val transferStatusString: String?,
        @field:kr.c_2("posting_status") private val postingStatusString: String?,
        @field:kr.c_2("sell_button_override_url") var sellButtonOverrideURL: String?,
        @field:kr.c_2("event_name") var mEventName: String?,
        @field:kr.c_2("seat_transfer_id") var mSeatTransferId: String?,
        @field:kr.c_2("seat_posting_id") var mSeatPostingId: String?,
        @field:kr.c_2("purchase_date") var mPurchaseDate: String?,
        @field:kr.c_2("order_purchase_date") var mOrderPurchaseDate: String?,
        @field:kr.c_2("print_status") var mPrintStatus: String?,
        @field:kr.c_2("print_eligibility") var mPrintEligibility: String?,
        @field:kr.c_2("order_source") var mOrderSource: String?,
        @field:kr.c_2("is_host_ticket") var mIsHostTicket: Boolean,
        @field:kr.c_2("order_id") var mOrderId: String?,
        @field:kr.c_2("encoded_order_id") var mEncodedOrderId: String?,
        @field:kr.c_2("param_ref") var mRefOrderId: String?,
        @field:kr.c_2("terms_and_conditions") var mTerms: String?,
        @field:kr.c_2("host_branding") var mHostBranding: HostBranding? = null,
        @field:kr.c_2("delivery_service_type") var mDeliveryServiceType: String?,
        @field:kr.c_2("third_party_resale") var mThirdPartyResale: Boolean,
        @field:kr.c_2("posting") var mPosting: TmxPostingDetailsResponseBody.TmxPostingItem? = null,
        @field:kr.c_2("transfer") var mTransfer: TmxTransferDetailsResponseBody.TmxTransferDetailItem? = null,
        @field:kr.c_2("transfer_id") var mTransferId: String?,
        @field:kr.c_2("recipient") var recipient: TmxTransferDetailsResponseBody.TmxTransferDetailItem.Recipient? = null,
        @field:kr.c_2("seat_attributes") var mSeatAttributes: MutableList<SeatAttributes>? = null,
        @field:kr.c_2("fan_info") var mFanInfo: FanInfo? = null,
        @field:kr.c_2("entry_gate") var mEntryGate: String?,
        @field:kr.c_2("delivery") var mDelivery: Delivery? = null,
        @field:kr.c_2("ticket_price") var mTicketPrice: Float,
        @field:kr.c_2("ticket_price_breakdown") var mTicketPriceBreakdown: MutableList<BreakdownPrice>? = null,
        @field:kr.c_2("render_status") var mRenderStatus: String?,
        @field:kr.c_2("event_code") var mEventCode: String?,
        @field:kr.c_2("ticket_description") var ticketDescription: String?,
        @field:kr.c_2("ticket_text_lines") var mTicketLines: MutableList<String>? = null,
        @field:kr.c_2("seat_from") var mThirdPartySeatFrom: String?,
        @field:kr.c_2("seat_thru") var mThirdPartySeatThru: String?,
        @field:kr.c_2("seat_qty") var mThirdPartySeatQty: Int,
        @field:kr.c_2("orders_api") var mOrdersApi: Boolean,
        @field:kr.c_2("vip_color") val vipColor: String?,
        @field:kr.c_2("vip_text") var vipText: String?,
        @field:kr.c_2("event_cpr_status") var eventCPRStatus: String?,
        @field:kr.c_2("mfa_on_view_barcode_enabled") var isMfaOnViewBarcodeEnabled: Boolean,
        @field:kr.c_2("host_v3_branding") var hostv3Branding: HostV3Branding? = null,
        @field:kr.c_2("more_actions_status") var moreActionsStatus: String?,
        @field:kr.c_2("exchange_status") var exchangeStatus: String?,
        @field:kr.c_2("ticket_status") var ticketStatus: String?,
        @field:kr.c_2("display_order_id") var displayOrderId: String?,
        private var refEventId: String?,
    ) : Serializable, Parcelable
}
