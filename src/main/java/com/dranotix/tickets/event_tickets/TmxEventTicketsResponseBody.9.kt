/*
 * Models one ticket from an event-tickets JSON response, which Gson fills through the
 * @SerializedName keys on EventTicket's properties. EventTicket declares Serializable and
 * Parcelable so a ticket can be passed between components. Its getters mostly return the stored
 * values as they are. Several getters instead derive a value: they turn raw status and type
 * strings into typed values, build display strings from related fields, and parse numbers and
 * colours. Nothing in the class changes its own state after it is filled, so the derived values
 * depend only on what deserialization stored.
 */
package com.dranotix.tickets.event_tickets

import android.graphics.Color
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.newrelic.agent.android.instrumentation.Instrumented
import com.dranotix.tickets.TicketsModuleDelegate
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.dranotix.tickets.resale.TmxPostingDetailsResponseBody
import com.dranotix.tickets.transfer.TmxTransferDetailsResponseBody
import java.io.Serializable
import java.util.Locale

/**
 * Holds no state of its own and serves only as the enclosing type for EventTicket.
 */
@Instrumented
class TmxEventTicketsResponseBody {

    /**
     * Each property maps to one JSON key, and the getters below read them. Derived getters such as
     * getEntryGate, getSeatId, seatInfoLabel and getMTicketType combine or convert these raw
     * fields on every call rather than caching a result.
     */
    class EventTicket : Serializable, Parcelable {

        @SerializedName("event_id")
        private var mEventId: String? = null

        @SerializedName("disco_event_id")
        private var mDiscoEventId: String? = null

        @SerializedName("ticket_id")
        private var mTicketId: String? = null

        @SerializedName("seat_label")
        private var mSeatLabel: String? = null

        @SerializedName("more_actions")
        private var mTicketActions: List<TicketAction>? = null

        /**
         * Stays false when the payload omits the key, so an absent flag reads the same as an
         * explicit false.
         */
        @SerializedName("general_admission")
        private var mGeneralAdmission: Boolean = false

        @SerializedName("section_label_override")
        private var mSectionLabelOverride: SuppressedLabel? = null

        @SerializedName("row_label_override")
        private var mRowLabelOverride: SuppressedLabel? = null

        @SerializedName("seat_label_override")
        private var mSeatLabelOverride: SuppressedLabel? = null

        /**
         * Defaults to 0 when the payload leaves the key out.
         */
        @SerializedName("seat_increment")
        private var mSeatIncrement: Int = 0

        @SerializedName("section_label")
        private var mSectionLabel: String? = null

        @SerializedName("row_label")
        private var mRowLabel: String? = null

        /**
         * Holds the raw ticket_type text. getMTicketType converts it to a TicketType on each call,
         * and getTicketTypeString returns it unchanged.
         */
        @SerializedName("ticket_type")
        private val ticketTypeString: String? = null

        @SerializedName("ticket_type_description")
        private var mTicketTypeDescription: String? = null

        @SerializedName("order_status")
        private var mOrderStatus: String? = null

        @SerializedName("event_name")
        private var mEventName: String? = null

        @SerializedName("seat_transfer_id")
        private var mSeatTransferId: String? = null

        @SerializedName("seat_posting_id")
        private var mSeatPostingId: String? = null

        @SerializedName("purchase_date")
        private var mPurchaseDate: String? = null

        @SerializedName("order_purchase_date")
        private var mOrderPurchaseDate: String? = null

        @SerializedName("print_status")
        private var mPrintStatus: String? = null

        @SerializedName("print_eligibility")
        private var mPrintEligibility: String? = null

        @SerializedName("order_source")
        private var mOrderSource: String? = null

        @SerializedName("is_host_ticket")
        private var mIsHostTicket: Boolean = false

        @SerializedName("order_id")
        private var mOrderId: String? = null

        @SerializedName("encoded_order_id")
        private var mEncodedOrderId: String? = null

        /**
         * The JSON key param_ref fills mRefOrderId, which getMRefOrderId returns.
         */
        @SerializedName("param_ref")
        private var mRefOrderId: String? = null

        @SerializedName("terms_and_conditions")
        private var mTerms: String? = null

        @SerializedName("host_branding")
        private var mHostBranding: HostBranding? = null

        @SerializedName("delivery_service_type")
        private var mDeliveryServiceType: String? = null

        @SerializedName("third_party_resale")
        private var mThirdPartyResale: Boolean = false

        @SerializedName("posting")
        private var mPosting: TmxPostingDetailsResponseBody.TmxPostingItem? = null

        @SerializedName("transfer")
        private var mTransfer: TmxTransferDetailsResponseBody.TmxTransferDetailItem? = null

        @SerializedName("transfer_id")
        private var mTransferId: String? = null

        @SerializedName("seat_attributes")
        private var mSeatAttributes: List<SeatAttributes>? = null

        @SerializedName("fan_info")
        private var mFanInfo: FanInfo? = null

        @SerializedName("entry_gate")
        private var mEntryGate: String? = null

        @SerializedName("delivery")
        private var mDelivery: Delivery? = null

        /**
         * An absent price reads as 0f. getMTicketPrice and getTicketPrice both return this same
         * field.
         */
        @SerializedName("ticket_price")
        private var mTicketPrice: Float = 0f

        @SerializedName("ticket_price_breakdown")
        private var mTicketPriceBreakdown: List<BreakdownPrice>? = null

        @SerializedName("render_status")
        private var mRenderStatus: String? = null

        @SerializedName("event_code")
        private var mEventCode: String? = null

        /**
         * Both getMTicketLines and getTicketLines return this list, so a change here affects both
         * callers.
         */
        @SerializedName("ticket_text_lines")
        private var mTicketLines: List<String>? = null

        /**
         * These three fields, seat_from, seat_thru and seat_qty, are read by seatInfoLabel only
         * when seatType is Range.
         */
        @SerializedName("seat_from")
        private var mThirdPartySeatFrom: String? = null

        @SerializedName("seat_thru")
        private var mThirdPartySeatThru: String? = null

        @SerializedName("seat_qty")
        private var mThirdPartySeatQty: Int = 0

        @SerializedName("orders_api")
        private var mOrdersApi: Boolean = false

        @SerializedName("event_cpr_status")
        private var eventCPRStatus: String? = null

        @SerializedName("host_v3_branding")
        private var hostv3Branding: HostV3Branding? = null

        @SerializedName("exchange_status")
        private var exchangeStatus: String? = null

        private var mIsPastEvent: Boolean = false
        private var mEventImageLink: String? = null
        private var mEventDescription: String? = null
        private var mArtistId: String? = null
        private var mArtistName: String? = null
        private var mTransferSentCount: Int = 0
        private var mTransferClaimedCount: Int = 0
        private var mTransferDate: String? = null
        private var mResaleListedCount: Int = 0
        private var mResaleSoldCount: Int = 0
        private var mMaxPrice: Int = 0
        private var mMinPrice: Int = 0
        private var mBundledSeatLabelList: List<String>? = null
        private var mCurrency: String? = null
        private var mEventDate: TmxEventListResponseBody.EventDate? = null
        private var mEventDateTimeDescription: String? = null
        private var mVenue: String? = null
        private var mVenueDetails: String? = null

        /**
         * Holds the raw seat_id. It differs from getSeatId, which builds its result from the
         * posting id or from the section, row and seat labels.
         */
        @SerializedName("seat_id")
        private var mSeatId: String? = null

        private var mIsF2FExchangeEnabled: Boolean = false
        private var mStreamingEvent: Boolean = false
        private var mPromoterBranding: TmxEventListResponseBody.PromoterBranding? = null

        /**
         * These read-only properties have no setter here, so their values come only from
         * deserialization.
         */
        @SerializedName("identity_entry_info_url")
        private val identityEntryInfoUrl: String? = null

        @SerializedName("installment_plan")
        private val installmentPlan: InstallmentPlan? = null

        @SerializedName("group_admin")
        private val groupAdmin: Boolean = false

        /**
         * Has no JSON key; getMCombinedJwt only reads it.
         */
        private var mCombinedJwt: String? = null

        // The delivery description lines, one per line, take precedence over the plain entry gate.
        fun getEntryGate(): String {
            // listOfNotNull drops only null lines, so an empty string from the delivery still
            // counts as a line.
            val lines = listOfNotNull(
                getDelivery()?.getDeliveryDescription(),
                getDelivery()?.getDescriptionLine2(),
                getDelivery()?.getDescriptionLine3()
            )
            val entryGate = lines.joinToString(System.lineSeparator())
            // The fallback runs only when the joined text is empty, meaning no lines at all or a
            // single empty line. Two empty lines join to a bare line separator, so they are
            // returned instead of mEntryGate.
            if (entryGate.isEmpty()) {
                return mEntryGate ?: ""
            }
            return entryGate
        }

        fun getEventCPRStatus(): String? = eventCPRStatus

        /**
         * getEventId and getMEventId both return mEventId.
         */
        fun getEventId(): String? = mEventId

        fun getExchangeStatus(): String? = exchangeStatus

        fun getGroupAdmin(): Boolean = groupAdmin

        fun getHostv3Branding(): HostV3Branding? = hostv3Branding

        fun getIdentityEntryInfoUrl(): String? = identityEntryInfoUrl

        fun getInstallmentPlan(): InstallmentPlan? = installmentPlan

        fun getMArtistId(): String? = mArtistId

        fun getMArtistName(): String? = mArtistName

        fun getMBundledSeatLabelList(): List<String>? = mBundledSeatLabelList

        fun getMCombinedJwt(): String? = mCombinedJwt

        fun getMCurrency(): String? = mCurrency

        fun getMDelivery(): Delivery? = mDelivery

        fun getMDeliveryServiceType(): String? = mDeliveryServiceType

        fun getMDiscoEventId(): String? = mDiscoEventId

        fun getMEncodedOrderId(): String? = mEncodedOrderId

        /**
         * Returns the raw entry_gate value, whereas getEntryGate gives delivery description lines
         * priority and maps null to an empty string.
         */
        fun getMEntryGate(): String? = mEntryGate

        fun getMEventCode(): String? = mEventCode

        fun getMEventDate(): TmxEventListResponseBody.EventDate? = mEventDate

        fun getMEventDateTimeDescription(): String? = mEventDateTimeDescription

        fun getMEventDescription(): String? = mEventDescription

        fun getMEventId(): String? = mEventId

        fun getMEventImageLink(): String? = mEventImageLink

        fun getMEventName(): String? = mEventName

        fun getMFanInfo(): FanInfo? = mFanInfo

        fun getMGeneralAdmission(): Boolean = mGeneralAdmission

        fun getMHostBranding(): HostBranding? = mHostBranding

        fun getMIsF2FExchangeEnabled(): Boolean = mIsF2FExchangeEnabled

        fun getMIsHostTicket(): Boolean = mIsHostTicket

        fun getMIsPastEvent(): Boolean = mIsPastEvent

        fun getMMaxPrice(): Int = mMaxPrice

        fun getMMinPrice(): Int = mMinPrice

        fun getMOrderId(): String? = mOrderId

        fun getMOrderPurchaseDate(): String? = mOrderPurchaseDate

        fun getMOrderSource(): String? = mOrderSource

        fun getMOrderStatus(): String? = mOrderStatus

        fun getMOrdersApi(): Boolean = mOrdersApi

        fun getMPosting(): TmxPostingDetailsResponseBody.TmxPostingItem? = mPosting

        fun getMPrintEligibility(): String? = mPrintEligibility

        fun getMPrintStatus(): String? = mPrintStatus

        fun getMPromoterBranding(): TmxEventListResponseBody.PromoterBranding? = mPromoterBranding

        fun getMPurchaseDate(): String? = mPurchaseDate

        fun getMRefOrderId(): String? = mRefOrderId

        fun getMRenderStatus(): String? = mRenderStatus

        fun getMResaleListedCount(): Int = mResaleListedCount

        fun getMResaleSoldCount(): Int = mResaleSoldCount

        fun getMRowLabel(): String? = mRowLabel

        fun getMRowLabelOverride(): SuppressedLabel? = mRowLabelOverride

        fun getMSeatAttributes(): List<SeatAttributes>? = mSeatAttributes

        /**
         * Returns the raw seat_id, not the composite value that getSeatId builds.
         */
        fun getMSeatId(): String? = mSeatId

        fun getMSeatIncrement(): Int = mSeatIncrement

        fun getMSeatLabel(): String? = mSeatLabel

        fun getMSeatLabelOverride(): SuppressedLabel? = mSeatLabelOverride

        fun getMSeatPostingId(): String? = mSeatPostingId

        fun getMSeatTransferId(): String? = mSeatTransferId

        fun getMSectionLabel(): String? = mSectionLabel

        fun getMSectionLabelOverride(): SuppressedLabel? = mSectionLabelOverride

        fun getMStreamingEvent(): Boolean = mStreamingEvent

        fun getMTerms(): String? = mTerms

        fun getMThirdPartyResale(): Boolean = mThirdPartyResale

        fun getMThirdPartySeatFrom(): String? = mThirdPartySeatFrom

        fun getMThirdPartySeatQty(): Int = mThirdPartySeatQty

        fun getMThirdPartySeatThru(): String? = mThirdPartySeatThru

        fun getMTicketActions(): List<TicketAction>? = mTicketActions

        fun getMTicketId(): String? = mTicketId

        fun getMTicketLines(): List<String>? = mTicketLines

        fun getMTicketPrice(): Float = mTicketPrice

        fun getMTicketPriceBreakdown(): List<BreakdownPrice>? = mTicketPriceBreakdown

        /**
         * Returns null only when ticket_type is absent. Matching is exact and case-sensitive, so
         * "VIP" gives Vip, while "vip" or "PARKING" becomes Unspecified holding that same text.
         */
        fun getMTicketType(): TicketType? {
            val ticketTypeString = this.ticketTypeString ?: return null
            return when (ticketTypeString) {
                "UPSELL" -> TicketType.Upsell
                "MEMBERSHIP" -> TicketType.Membership
                "VIP" -> TicketType.Vip
                "SEASON_TICKET" -> TicketType.SeasonTicket
                "UNKNOWN" -> TicketType.Unknown
                "ALLOCATED_TICKET" -> TicketType.AllocatedTicket
                "EVENT_TICKET" -> TicketType.EventTicket
                else -> TicketType.Unspecified(ticketTypeString)
            }
        }

        fun getMTicketTypeDescription(): String? = mTicketTypeDescription

        fun getMTransfer(): TmxTransferDetailsResponseBody.TmxTransferDetailItem? = mTransfer

        fun getMTransferClaimedCount(): Int = mTransferClaimedCount

        fun getMTransferDate(): String? = mTransferDate

        fun getMTransferId(): String? = mTransferId

        fun getMTransferSentCount(): Int = mTransferSentCount

        fun getMUniqueId(): String? = mUniqueId

        fun getMVenue(): String? = mVenue

        fun getMVenueDetails(): String? = mVenueDetails

        fun getMemberIdFilter(): String? = memberIdFilter

        fun getMetadata(): Metadata? = metadata

        fun getMoreActionsStatus(): String? = moreActionsStatus

        fun getOrderToken(): String? = orderToken

        fun getOrderUpgradeEligibility(): String? = orderUpgradeEligibility

        /**
         * Never returns null; when the policy list is absent, each call returns a new empty
         * ArrayList.
         */
        fun getPostingPolicyTickets(): List<PostingPolicyBody> {
            return mPostingPolicyTickets ?: ArrayList()
        }

        /**
         * Maps exact, case-sensitive strings, some of which contain a space, such as "PENDING
         * SOLD". Unlike the ticket type mapping, any unmatched or null string gives null rather
         * than a wrapper.
         */
        val postingStatus: PostingStatus?
            get() {
                return when (postingStatusString) {
                    "AVAILABLE" -> PostingStatus.AVAILABLE
                    "PENDING SOLD" -> PostingStatus.PENDING_SOLD
                    "PENDING POSTED" -> PostingStatus.PENDING_POSTED
                    "POSTED" -> PostingStatus.POSTED
                    "CANCELLED" -> PostingStatus.CANCELLED
                    "NOT AVAILABLE" -> PostingStatus.NOT_AVAILABLE
                    "SOLD" -> PostingStatus.SOLD
                    "PENDING CANCELLED" -> PostingStatus.PENDING_CANCELLED
                    else -> null
                }
            }

        fun getPriceCode(): TicketsModuleDelegate.PriceCode? = priceCode

        fun getPriceCodes(): List<String>? = priceCodes

        fun getProductId(): String? = productId

        fun getProductType(): String? = productType

        fun getRecipient(): TmxTransferDetailsResponseBody.TmxTransferDetailItem.Recipient? = recipient

        fun getRefEventId(): String? = refEventId

        // Host tickets are identified by their posting id, others by section, row and seat.
        fun getSeatId(): String? {
            // For a HOST source the result is mSeatPostingId, which may itself be null.
            if (source == EventSource.HOST) {
                return mSeatPostingId
            }
            // Section "101", row "F" and seat "12" give "101-F-12". Each label fills a %s slot in
            // that order.
            return String.format(Locale.getDefault(), "%s-%s-%s", mSectionLabel, mRowLabel, mSeatLabel)
        }

        fun getSeatIndex(): String? = seatIndex

        /**
         * Builds the short seat text for display, with "-" as the placeholder when there is no
         * usable seat. The placeholder is not used in one case: a single range seat with an empty
         * seat_from returns null.
         */
        val seatInfoLabel: String?
            get() {
                val seatLabel: String?
                when (seatType) {
                    SeatType.Range -> {
                        // The seat_qty value chooses the format: 1 shows a single seat, more than
                        // 1 shows a span, and 0 or a negative number shows "-".
                        val quantity = getMThirdPartySeatQty()
                        seatLabel = when {
                            // When the quantity is 1, the result is seat_from, or null when
                            // seat_from is null or empty.
                            quantity == 1 -> mThirdPartySeatFrom.takeUnless {
                                it.isNullOrEmpty()
                            }
                            // seat_from "5" and seat_thru "8" with a quantity of 3 give "5-8".
                            quantity > 1 -> "$mThirdPartySeatFrom-$mThirdPartySeatThru"
                            else -> "-"
                        }
                    }
                    // General admission never shows a seat number, whatever the labels hold.
                    SeatType.GeneralAdmission -> return "-"
                    else -> {
                        // This branch covers Unspecified and a null seatType. It shows seat_label,
                        // or "-" when that label is null or empty.
                        seatLabel = getMSeatLabel().takeUnless { it.isNullOrEmpty() }
                            ?: return "-"
                    }
                }
                return seatLabel
            }

        /**
         * Only the exact strings "GA" and "RANGE" map to the known types, and a missing string
         * stays null. Any other text, including "ga", becomes Unspecified carrying that text.
         */
        val seatType: SeatType?
            get() {
                val seatTypeString = this.seatTypeString
                if (seatTypeString == "GA") {
                    return SeatType.GeneralAdmission
                }
                if (seatTypeString == "RANGE") {
                    return SeatType.Range
                }
                if (seatTypeString == null) {
                    return null
                }
                return SeatType.Unspecified(seatTypeString)
            }

        fun getSeatTypeString(): String? = seatTypeString

        fun getSellButtonOverrideURL(): String? = sellButtonOverrideURL

        fun getSource(): EventSource? = source

        fun getStreetCityRegionPostalCode(): String? = streetCityRegionPostalCode

        fun getTicketDescription(): String? = ticketDescription

        fun getTicketLines(): List<String>? = mTicketLines

        fun getTicketPrice(): Float = mTicketPrice

        fun getTicketPriceBreakdown(): List<BreakdownPrice>? = mTicketPriceBreakdown

        /**
         * Parses seat_label as a whole number: "12" gives 12. Values such as "12A" or " 12" fail
         * toInt and leave the result at 0, and a null or empty label also returns 0.
         */
        fun getTicketSeatNumber(): Int {
            val mSeatLabel = this.mSeatLabel
            var seatNumber = 0
            if (!mSeatLabel.isNullOrEmpty()) {
                try {
                    seatNumber = mSeatLabel.toInt()
                } catch (e: NumberFormatException) {
                    // Non-numeric seat labels count as seat 0.
                }
            }
            return seatNumber
        }

        fun getTicketSellManageListingsOverrideURL(): String? = ticketSellManageListingsOverrideURL

        fun getTicketStatus(): String? = ticketStatus

        fun getTicketTypeString(): String? = ticketTypeString

        /**
         * Maps exact strings, so "TRANSFER PENDING" gives PENDING and "TRANSFER COMPLETE" gives
         * COMPLETE. Any other or null value gives null.
         */
        val transferStatus: TransferStatus?
            get() {
                return when (transferStatusString) {
                    "AVAILABLE" -> TransferStatus.AVAILABLE
                    "TRANSFER PENDING" -> TransferStatus.PENDING
                    "INELIGIBLE" -> TransferStatus.INELIGIBLE
                    "NOT AVAILABLE" -> TransferStatus.NOT_AVAILABLE
                    "TRANSFER COMPLETE" -> TransferStatus.COMPLETE
                    else -> null
                }
            }

        fun getVariantSKU(): String? = variantSKU

        // Accepts colours with or without a leading '#'; unparsable values yield null.
        fun getVipColor(): Int? {
            val vipColor = this.vipColor
            if (!vipColor.isNullOrEmpty()) {
                // "FF0000" becomes "#FF0000" before parsing, and a value that already starts with
                // '#' is passed through unchanged.
                val colorString = if (!vipColor.startsWith("#")) "#$vipColor" else vipColor
                return try {
                    Color.parseColor(colorString)
                } catch (e: Exception) {
                    null
                }
            }
            return null
        }

        fun getVipText(): String? = vipText

        fun getVoidedOrderIds(): List<String>? = voidedOrderIds

        /**
         * Returns true only when the delivery exists and its secure token is non-empty. A missing
         * delivery, a null token or an empty token all give false.
         */
        fun hasSecureToken(): Boolean {
            val token = getDelivery()?.getSecureToken()
            return !token.isNullOrEmpty()
        }
    }
}
