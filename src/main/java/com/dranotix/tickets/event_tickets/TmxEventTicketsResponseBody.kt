/*
 * Models the JSON body of an event-tickets response and converts it to and from text with Gson.
 * fromJson builds a TmxEventTicketsResponseBody from a string and toJson writes one back; both log
 * and return null when Gson throws a RuntimeException. Nested data classes mirror the nested JSON
 * objects, and @SerializedName maps snake_case keys onto the properties. The top-level queries
 * scan the ticket list, and the failed property narrows the raw failed list by the text of its
 * first error. EventTicket holds one ticket: its constructor carries every field with its JSON key,
 * and the derived values below read the raw strings and the nested delivery.
 */
package com.dranotix.tickets.event_tickets

import android.content.res.Resources
import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import com.dranotix.tickets.R
import com.dranotix.tickets.TicketsModuleDelegate
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.network.model.AssignSecureTicket
import com.dranotix.tickets.resale.TmxPostingDetailsResponseBody
import com.dranotix.tickets.transfer.TmxTransferDetailsResponseBody
import com.dranotix.tickets.util.Log
import com.dranotix.tickets.util.convertToDate
import org.json.JSONException
import org.json.JSONObject
import java.io.Serializable
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.util.Date
import java.util.Locale
import kotlin.math.roundToInt

/**
 * The lists are nullable because a JSON null replaces the empty-list default during parsing, so
 * every query below treats null like an empty list.
 */
@Instrumented
data class TmxEventTicketsResponseBody(
    @SerializedName("event_details")
    var eventDetails: EventDetailsResponse = EventDetailsResponse(),
    @SerializedName("tickets")
    var tickets: MutableList<EventTicket>? = mutableListOf(),
    @SerializedName("host_polling_order_ids")
    val pollingOrders: MutableList<HostPollingOrder>? = mutableListOf(),
    @SerializedName("voided_orders")
    val voidedOrders: MutableList<HostVoidedOrder>? = mutableListOf(),
    @SerializedName("failed")
    private val mFailed: MutableList<FailedTicket>? = null,
    @SerializedName("pass_data")
    val globalPassData: GlobalPassData? = null
) {

    // Only the failed tickets whose first error asks the customer to link an account.
    val failed: List<FailedTicket>?
        get() = mFailed?.filter {
            // Only the first error is read. A null responseBody, a null errors list or an empty
            // errors list all give null here.
            val description = it.responseBody?.errors?.firstOrNull()?.description
            // Comparing with == true turns a null description into false, which drops that ticket.
            // The check ignores case, so "Customer Need To Link Account" also matches. The filter
            // runs again on every read of failed, and it yields null when mFailed is null.
            description?.equals("customer need to link account", ignoreCase = true) == true
        }

    /**
     * Returns true as soon as any ticket has a secure token. A null or empty ticket list gives
     * false.
     */
    fun hasRotatingEntryTicket(): Boolean = tickets?.any { it.hasSecureToken() } ?: false

    /**
     * Returns true if any single ticket needs device key binding. A null ticket list gives false.
     */
    fun isDeviceKeyBindingRequired(): Boolean = tickets?.any { it.isDeviceKeyBindingRequired } ?: false

    fun toJson(): String? {
        try {
            // The anonymous TypeToken subclass captures the full generic type for Gson, and a new
            // Gson instance is built on each call.
            val type = object : TypeToken<TmxEventTicketsResponseBody>() {}.type
            return GsonInstrumentation.toJson(GsonBuilder().create(), this, type)
        } catch (e: RuntimeException) {
            // Only the exception message is logged, and the caller gets null instead of a partial
            // string.
            Log.e(TAG, "Error parsing JSON: " + e.message)
        }
        return null
    }

    /**
     * Every constructor parameter has a default, so Kotlin emits a no-argument constructor and
     * Gson builds instances through it. Any key absent from the JSON therefore keeps its default:
     * null for objects, false for flags and 0 for counts and price. For example, a payload without
     * "seat_qty" leaves mThirdPartySeatQty at 0. Parameters with no SerializedName, such as
     * mIsPastEvent or mCombinedJwt, only fill from a JSON key spelled exactly like the field, so
     * they normally keep their defaults. writeToParcel and CREATOR write and read every
     * constructor property in this order, and Serializable lets the whole ticket travel through
     * Java serialization too.
     */
    data class EventTicket(
            @SerializedName("event_id")
            var mEventId: String? = null,
            @SerializedName("unique_id")
            var mUniqueId: String? = null,
            @SerializedName("disco_event_id")
            var mDiscoEventId: String? = null,
            @SerializedName("ticket_id")
            var mTicketId: String? = null,
            @SerializedName("seat_label")
            var mSeatLabel: String? = null,
            @SerializedName("more_actions")
            var mTicketActions: List<TicketAction>? = null,
            @SerializedName("added_values")
            var addedValues: List<AddedValue>? = null,
            @SerializedName("seat_type")
            val seatTypeString: String? = null,
            @SerializedName("general_admission")
            var mGeneralAdmission: Boolean = false,
            @SerializedName("section_label_override")
            var mSectionLabelOverride: SuppressedLabel? = null,
            @SerializedName("row_label_override")
            var mRowLabelOverride: SuppressedLabel? = null,
            @SerializedName("seat_label_override")
            var mSeatLabelOverride: SuppressedLabel? = null,
            @SerializedName("seat_increment")
            var mSeatIncrement: Int = 0,
            @SerializedName("section_label")
            var mSectionLabel: String? = null,
            @SerializedName("row_label")
            var mRowLabel: String? = null,
            @SerializedName("ticket_type")
            val ticketTypeString: String? = null,
            @SerializedName("ticket_type_description")
            var mTicketTypeDescription: String? = null,
            @SerializedName("order_status")
            var mOrderStatus: String? = null,
            @SerializedName("transfer_status")
            val transferStatusString: String? = null,
            @SerializedName("posting_status")
            val postingStatusString: String? = null,
            @SerializedName("sell_button_override_url")
            var sellButtonOverrideURL: String? = null,
            @SerializedName("event_name")
            var mEventName: String? = null,
            @SerializedName("seat_transfer_id")
            var mSeatTransferId: String? = null,
            @SerializedName("seat_posting_id")
            var mSeatPostingId: String? = null,
            @SerializedName("purchase_date")
            var mPurchaseDate: String? = null,
            @SerializedName("order_purchase_date")
            var mOrderPurchaseDate: String? = null,
            @SerializedName("print_status")
            var mPrintStatus: String? = null,
            @SerializedName("print_eligibility")
            var mPrintEligibility: String? = null,
            @SerializedName("order_source")
            var mOrderSource: String? = null,
            @SerializedName("is_host_ticket")
            var mIsHostTicket: Boolean = false,
            @SerializedName("order_id")
            var mOrderId: String? = null,
            @SerializedName("encoded_order_id")
            var mEncodedOrderId: String? = null,
            @SerializedName("param_ref")
            var mRefOrderId: String? = null,
            @SerializedName("terms_and_conditions")
            var mTerms: String? = null,
            @SerializedName("host_branding")
            var mHostBranding: HostBranding? = null,
            @SerializedName("delivery_service_type")
            var mDeliveryServiceType: String? = null,
            @SerializedName("third_party_resale")
            var mThirdPartyResale: Boolean = false,
            @SerializedName("posting")
            var mPosting: TmxPostingDetailsResponseBody.TmxPostingItem? = null,
            @SerializedName("transfer")
            var mTransfer: TmxTransferDetailsResponseBody.TmxTransferDetailItem? = null,
            @SerializedName("transfer_id")
            var mTransferId: String? = null,
            @SerializedName("recipient")
            var recipient: TmxTransferDetailsResponseBody.TmxTransferDetailItem.Recipient? = null,
            @SerializedName("seat_attributes")
            var mSeatAttributes: List<SeatAttributes>? = null,
            @SerializedName("fan_info")
            var mFanInfo: FanInfo? = null,
            @SerializedName("entry_gate")
            var mEntryGate: String? = null,
            @SerializedName("delivery")
            var mDelivery: Delivery? = null,
            @SerializedName("ticket_price")
            var mTicketPrice: Float = 0.0f,
            @SerializedName("ticket_price_breakdown")
            var mTicketPriceBreakdown: List<BreakdownPrice>? = null,
            @SerializedName("render_status")
            var mRenderStatus: String? = null,
            @SerializedName("event_code")
            var mEventCode: String? = null,
            @SerializedName("ticket_description")
            var ticketDescription: String? = null,
            @SerializedName("ticket_text_lines")
            var mTicketLines: List<String>? = null,
            @SerializedName("seat_from")
            var mThirdPartySeatFrom: String? = null,
            @SerializedName("seat_thru")
            var mThirdPartySeatThru: String? = null,
            @SerializedName("seat_qty")
            var mThirdPartySeatQty: Int = 0,
            @SerializedName("orders_api")
            var mOrdersApi: Boolean = false,
            @SerializedName("vip_color")
            private val vipColorString: String? = null,
            @SerializedName("vip_text")
            var vipText: String? = null,
            @SerializedName("event_cpr_status")
            var eventCPRStatus: String? = null,
            @SerializedName("mfa_on_view_barcode_enabled")
            var isMfaOnViewBarcodeEnabled: Boolean = false,
            @SerializedName("host_v3_branding")
            var hostv3Branding: HostV3Branding? = null,
            @SerializedName("more_actions_status")
            var moreActionsStatus: String? = null,
            @SerializedName("exchange_status")
            var exchangeStatus: String? = null,
            @SerializedName("ticket_status")
            var ticketStatus: String? = null,
            @SerializedName("display_order_id")
            var displayOrderId: String? = null,
            @SerializedName("seat_index")
            var seatIndex: String? = null,
            @SerializedName("product_type")
            var productType: String? = null,
            @SerializedName("ticket_source")
            var source: EventSource? = null,
            @SerializedName("is_attended")
            var isAttended: Boolean = false,
            @SerializedName("is_product_item")
            var isProductItem: Boolean = false,
            @SerializedName("product_id")
            var productId: String? = null,
            @SerializedName("variant_sku")
            var variantSKU: String? = null,
            @SerializedName("is_global")
            var isGlobal: Boolean = false,
            @SerializedName("account_groups")
            var accountGroups: List<String>? = null,
            @SerializedName("metadata")
            var metadata: Metadata? = null,
            var mIsPastEvent: Boolean = false,
            var mEventImageLink: String? = null,
            var mEventDescription: String? = null,
            var mArtistId: String? = null,
            var mArtistName: String? = null,
            var mTransferSentCount: Int = 0,
            var mTransferClaimedCount: Int = 0,
            var mTransferDate: String? = null,
            var mResaleListedCount: Int = 0,
            var mResaleSoldCount: Int = 0,
            var mMaxPrice: Int = 0,
            var mMinPrice: Int = 0,
            var mBundledSeatLabelList: List<String>? = null,
            var mCurrency: String? = null,
            var isPresenceEnabledTicket: Boolean = false,
            var isVoidedOrder: Boolean = false,
            var isFakeTicket: Boolean = false,
            var voidedOrderIds: List<String>? = null,
            var mEventDate: TmxEventListResponseBody.EventDate? = null,
            var mEventDateTimeDescription: String? = null,
            var refEventId: String? = null,
            var mVenue: String? = null,
            var mVenueDetails: String? = null,
            var streetCityRegionPostalCode: String? = null,
            @SerializedName("member_id_filter")
            var memberIdFilter: String? = null,
            @SerializedName("seat_id")
            var mSeatId: String? = null,
            var mIsF2FExchangeEnabled: Boolean = false,
            @SerializedName("price_codes")
            var priceCodes: List<String>? = null,
            var mStreamingEvent: Boolean = false,
            var mPromoterBranding: TmxEventListResponseBody.PromoterBranding? = null,
            @SerializedName("order_token")
            val orderToken: String? = null,
            @SerializedName("assign")
            val assign: AssignSecureTicket? = null,
            @SerializedName("assign_status")
            val assignStatusString: String? = null,
            @SerializedName("identity_entry")
            val isIdentityEntry: Boolean = false,
            @SerializedName("identity_entry_info_url")
            val identityEntryInfoUrl: String? = null,
            @SerializedName("price_code")
            var priceCode: TicketsModuleDelegate.PriceCode? = null,
            @SerializedName("order_upgrade_eligibility")
            val orderUpgradeEligibility: String? = null,
            @SerializedName("installment_plan")
            val installmentPlan: InstallmentPlan? = null,
            @SerializedName("sell_manage_listings_override_url")
            val ticketSellManageListingsOverrideURL: String? = null,
            @SerializedName("group_admin")
            val groupAdmin: Boolean = false,
            var mCombinedJwt: String? = null
    ) : Serializable, Parcelable {

        // Declared in the class body rather than the constructor, so the parcel leaves it out and
        // a parcelled copy comes back with it null. Java serialization and Gson still cover it,
        // Gson under the key "mPostingPolicyTickets".
        private var mPostingPolicyTickets: List<PostingPolicyBody>? = null

        val eventId: String?
            get() = mEventId

        /**
         * Kept apart from mEventId: it is returned as is and never falls back to mEventId.
         */
        val discoEventId: String?
            get() = mDiscoEventId

        val delivery: Delivery?
            get() = mDelivery

        // The barcode values live in the delivery; setting one creates the delivery if needed.
        var barcode: String?
            get() = mDelivery?.mBarcode
            set(barcode) {
                if (mDelivery == null) {
                    mDelivery = Delivery()
                }
                mDelivery?.mBarcode = barcode
            }

        var displayBarcode: String?
            get() = mDelivery?.displayBarcode
            set(displayBarcode) {
                if (mDelivery == null) {
                    mDelivery = Delivery()
                }
                mDelivery?.displayBarcode = displayBarcode
            }

        var barcodeUrl: String?
            get() = mDelivery?.mBarcodeUrl
            set(barcodeUrl) {
                if (mDelivery == null) {
                    mDelivery = Delivery()
                }
                mDelivery?.mBarcodeUrl = barcodeUrl
            }

        val assignStatus: AssignStatus?
            get() = if (assignStatusString == "AVAILABLE") {
                AssignStatus.AVAILABLE
            } else if (assignStatusString == "NOT AVAILABLE") {
                AssignStatus.NOT_AVAILABLE
            } else {
                null
            }

        /**
         * Reads mTicketTypeDescription, not the raw ticket_type, and matches it exactly against a
         * fixed set of labels.
         */
        val accessibleTypeValue: AccessibleType
            get() {
                val type = mTicketTypeDescription
                if (type != null) {
                    when (type) {
                        "Hearing Impaired" -> return AccessibleType.HEARING_IMPAIRED
                        "Sight Impaired" -> return AccessibleType.SIGHT_IMPAIRED
                        "Limited Mobility" -> return AccessibleType.AMBULANT_DISABLED
                        "Ambulant Disabled" -> return AccessibleType.AMBULANT_DISABLED
                        "Essential Companion" -> return AccessibleType.ESSENTIAL_COMPANION
                        "Companion" -> return AccessibleType.ESSENTIAL_COMPANION
                        "Sight/Hearing Impaired" -> return AccessibleType.SIGHT_HEARING_IMPAIRED
                        "Wheelchair Accessible" -> return AccessibleType.WHEELCHAIR_ACCESSIBLE
                        "Accessible Ticket" -> return AccessibleType.UNKNOWN
                    }
                }
                return AccessibleType.UNKNOWN
            }

        /**
         * Milliseconds from now until the delivery date, or -1 when there is no delivery date or
         * none of the formats parses it.
         */
        val durationToDeliveryDate: Long
            get() {
                var durationToDeliveryDate: Long? = null
                val deliveryDate = delivery?.deliveryDate
                if (deliveryDate != null && deliveryDate.isNotEmpty()) {
                    try {
                        val zonedNow = ZonedDateTime.now(ZoneId.of("UTC"))
                        val deliveryRef = Delivery.DELIVERY_DATE_FORMATS.firstNotNullOfOrNull { format ->
                            try {
                                ZonedDateTime.parse(deliveryDate, format)
                            } catch (e: DateTimeParseException) {
                                null
                            }
                        }
                        durationToDeliveryDate = deliveryRef?.toInstant()?.toEpochMilli()
                            ?.minus(zonedNow.toInstant().toEpochMilli())
                    } catch (e: Exception) {
                        Log.e(
                            TAG,
                            "getDurationToDeliveryDate: Error parsing time",
                            e
                        )
                    }
                }
                return durationToDeliveryDate ?: -1
            }

        // The delivery's description lines, one per line; the plain entry gate when there are none.
        val entryGate: String
            get() {
                val lines = listOfNotNull(
                    delivery?.deliveryDescription,
                    delivery?.descriptionLine2,
                    delivery?.descriptionLine3
                )
                val entryGate = lines.joinToString(System.lineSeparator())
                if (entryGate.isEmpty()) {
                    return mEntryGate ?: ""
                }
                return entryGate
            }

        val mTicketType: TicketType?
            get() {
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

        fun getPostingPolicyTickets(): List<PostingPolicyBody> {
            return mPostingPolicyTickets ?: ArrayList()
        }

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

        // Host tickets are identified by their posting id; the others by section-row-seat.
        fun getSeatId(): String? {
            if (source == EventSource.HOST) {
                return mSeatPostingId
            }
            return String.format(Locale.getDefault(), "%s-%s-%s", mSectionLabel, mRowLabel, mSeatLabel)
        }

        val seatInfoLabel: String?
            get() {
                val seatLabel: String?
                when (seatType) {
                    SeatType.Range -> {
                        val quantity = mThirdPartySeatQty
                        seatLabel = when {
                            quantity == 1 -> mThirdPartySeatFrom.takeUnless {
                                it.isNullOrEmpty()
                            }
                            quantity > 1 -> "$mThirdPartySeatFrom-$mThirdPartySeatThru"
                            else -> "-"
                        }
                    }
                    SeatType.GeneralAdmission -> return "-"
                    else -> {
                        seatLabel = mSeatLabel.takeUnless { it.isNullOrEmpty() }
                            ?: return "-"
                    }
                }
                return seatLabel
            }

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

        fun getTicketSeatNumber(): Int {
            val mSeatLabel = this.mSeatLabel
            var seatNumber = 0
            if (!mSeatLabel.isNullOrEmpty()) {
                try {
                    seatNumber = mSeatLabel.toInt()
                } catch (e: NumberFormatException) {
                }
            }
            return seatNumber
        }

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

        // The vip_color text as a colour int, with or without its leading #; null if unparseable.
        val vipColor: Int?
            get() {
                val vipColor = this.vipColorString
                if (!vipColor.isNullOrEmpty()) {
                    val colorString = if (!vipColor.startsWith("#")) "#$vipColor" else vipColor
                    return try {
                        Color.parseColor(colorString)
                    } catch (e: Exception) {
                        null
                    }
                }
                return null
            }

        fun hasSecureToken(): Boolean {
            val token = delivery?.secureToken
            return !token.isNullOrEmpty()
        }

        val isDeviceKeyBindingRequired: Boolean
            get() = if (delivery != null) {
                delivery?.deviceKeyBindingRequired == true
            } else false

        val isInDelayedStatus: Boolean
            get() = if (delivery?.deliveryStatus.equals(
                    "DELAYED",
                    true
                ) || delivery?.deliveryDate?.convertToDate()
                    ?.after(Date()) == true
            )
                true else false

        val isOrderEligibleForUpgrade: Boolean
            get() = if (orderUpgradeEligibility.equals("ELIGIBLE", true)) true else false

        val isRotatingBarcode: Boolean
            get() = if ("AVAILABLE".equals(
                    mRenderStatus,
                    true
                ) && delivery != null && delivery?.segmentType != null && delivery?.segmentType.equals(
                    "ROTATING_SYMBOLOGY",
                    true
                ) && delivery?.otpMessage != null && delivery?.otpMessage?.isNotEmpty() == true
            )
                true else false

        val isSuperbowl: Boolean
            get() = delivery?.deliveryType == "WILLCALL"

        val isThirdPartyType: Boolean
            get() = if (delivery != null && delivery?.deliveryType.equals(
                    "THIRDPARTY",
                    true
                )
            ) true else false

        /**
         * Compares the fields in declaration order and returns false at the first mismatch.
         * Strings, lists and nested objects use ==, which calls their equals and treats null as
         * equal to null. Lists match only when their elements match in order.
         */
        override fun equals(o: Any?): Boolean {
            // The same reference returns true at once and skips the long chain below.
            if (this === o) return true
            // Rejects null and other types. The is check also smart-casts o, which lets the other
            // object's private fields be read.
            if (o !is EventTicket) {
                return false
            }
            if (mEventId != o.mEventId) {
                return false
            }
            if (mUniqueId != o.mUniqueId) {
                return false
            }
            if (mDiscoEventId != o.mDiscoEventId) {
                return false
            }
            if (mTicketId != o.mTicketId) {
                return false
            }
            if (mSeatLabel != o.mSeatLabel) {
                return false
            }
            // List comparison is element-wise and order-sensitive: [a, b] differs from [b, a].
            if (mTicketActions != o.mTicketActions) {
                return false
            }
            if (addedValues != o.addedValues) {
                return false
            }
            if (seatTypeString != o.seatTypeString) {
                return false
            }
            if (mGeneralAdmission != o.mGeneralAdmission) {
                return false
            }
            // The override comparisons rely on SuppressedLabel's own equals.
            if (mSectionLabelOverride != o.mSectionLabelOverride) {
                return false
            }
            if (mRowLabelOverride != o.mRowLabelOverride) {
                return false
            }
            if (mSeatLabelOverride != o.mSeatLabelOverride) {
                return false
            }
            if (mSeatIncrement != o.mSeatIncrement) {
                return false
            }
            if (mSectionLabel != o.mSectionLabel) {
                return false
            }
            if (mRowLabel != o.mRowLabel) {
                return false
            }
            if (ticketTypeString != o.ticketTypeString) {
                return false
            }
            if (mTicketTypeDescription != o.mTicketTypeDescription) {
                return false
            }
            if (mOrderStatus != o.mOrderStatus) {
                return false
            }
            if (transferStatusString != o.transferStatusString) {
                return false
            }
            if (postingStatusString != o.postingStatusString) {
                return false
            }
            if (sellButtonOverrideURL != o.sellButtonOverrideURL) {
                return false
            }
            if (mEventName != o.mEventName) {
                return false
            }
            if (mSeatTransferId != o.mSeatTransferId) {
                return false
            }
            if (mSeatPostingId != o.mSeatPostingId) {
                return false
            }
            if (mPurchaseDate != o.mPurchaseDate) {
                return false
            }
            if (mOrderPurchaseDate != o.mOrderPurchaseDate) {
                return false
            }
            if (mPrintStatus != o.mPrintStatus) {
                return false
            }
            if (mPrintEligibility != o.mPrintEligibility) {
                return false
            }
            if (mOrderSource != o.mOrderSource) {
                return false
            }
            if (mIsHostTicket != o.mIsHostTicket) {
                return false
            }
            if (mOrderId != o.mOrderId) {
                return false
            }
            if (mEncodedOrderId != o.mEncodedOrderId) {
                return false
            }
            if (mRefOrderId != o.mRefOrderId) {
                return false
            }
            if (mTerms != o.mTerms) {
                return false
            }
            if (mHostBranding != o.mHostBranding) {
                return false
            }
            if (mDeliveryServiceType != o.mDeliveryServiceType) {
                return false
            }
            if (mThirdPartyResale != o.mThirdPartyResale) {
                return false
            }
            if (mPosting != o.mPosting) {
                return false
            }
            if (mTransfer != o.mTransfer) {
                return false
            }
            if (mTransferId != o.mTransferId) {
                return false
            }
            if (recipient != o.recipient) {
                return false
            }
            if (mSeatAttributes != o.mSeatAttributes) {
                return false
            }
            if (mFanInfo != o.mFanInfo) {
                return false
            }
            if (mEntryGate != o.mEntryGate) {
                return false
            }
            if (mDelivery != o.mDelivery) {
                return false
            }
            // compareTo treats two NaN prices as equal and treats 0.0f and -0.0f as different.
            // Plain float inequality does the opposite in both cases.
            if (mTicketPrice.compareTo(o.mTicketPrice) != 0) {
                return false
            }
            if (mTicketPriceBreakdown != o.mTicketPriceBreakdown) {
                return false
            }
            if (mRenderStatus != o.mRenderStatus) {
                return false
            }
            if (mEventCode != o.mEventCode) {
                return false
            }
            if (ticketDescription != o.ticketDescription) {
                return false
            }
            if (mTicketLines != o.mTicketLines) {
                return false
            }
            if (mThirdPartySeatFrom != o.mThirdPartySeatFrom) {
                return false
            }
            if (mThirdPartySeatThru != o.mThirdPartySeatThru) {
                return false
            }
            if (mThirdPartySeatQty != o.mThirdPartySeatQty) {
                return false
            }
            if (mOrdersApi != o.mOrdersApi) {
                return false
            }
            if (vipColor != o.vipColor) {
                return false
            }
            if (vipText != o.vipText) {
                return false
            }
            if (eventCPRStatus != o.eventCPRStatus) {
                return false
            }
            if (isMfaOnViewBarcodeEnabled != o.isMfaOnViewBarcodeEnabled) {
                return false
            }
            if (hostv3Branding != o.hostv3Branding) {
                return false
            }
            if (moreActionsStatus != o.moreActionsStatus) {
                return false
            }
            if (exchangeStatus != o.exchangeStatus) {
                return false
            }
            if (ticketStatus != o.ticketStatus) {
                return false
            }
            if (displayOrderId != o.displayOrderId) {
                return false
            }
            // The chain goes on through seat index, product, account, event, artist, transfer,
            // resale, venue and order members, using the same == rule.
            if (seatIndex != o.seatIndex) {
                return false
            }
            if (productType != o.productType) {
                return false
            }
            if (source != o.source) {
                return false
            }
            if (isAttended != o.isAttended) {
                return false
            }
            if (isProductItem != o.isProductItem) {
                return false
            }
            if (productId != o.productId) {
                return false
            }
            if (variantSKU != o.variantSKU) {
                return false
            }
            if (isGlobal != o.isGlobal) {
                return false
            }
            if (accountGroups != o.accountGroups) {
                return false
            }
            if (metadata != o.metadata) {
                return false
            }
            if (mIsPastEvent != o.mIsPastEvent) {
                return false
            }
            if (mEventImageLink != o.mEventImageLink) {
                return false
            }
            if (mEventDescription != o.mEventDescription) {
                return false
            }
            if (mArtistId != o.mArtistId) {
                return false
            }
            if (mArtistName != o.mArtistName) {
                return false
            }
            if (mTransferSentCount != o.mTransferSentCount) {
                return false
            }
            if (mTransferClaimedCount != o.mTransferClaimedCount) {
                return false
            }
            if (mTransferDate != o.mTransferDate) {
                return false
            }
            if (mResaleListedCount != o.mResaleListedCount) {
                return false
            }
            if (mResaleSoldCount != o.mResaleSoldCount) {
                return false
            }
            if (mMaxPrice != o.mMaxPrice) {
                return false
            }
            if (mMinPrice != o.mMinPrice) {
                return false
            }
            if (mBundledSeatLabelList != o.mBundledSeatLabelList) {
                return false
            }
            if (mCurrency != o.mCurrency) {
                return false
            }
            if (isPresenceEnabledTicket != o.isPresenceEnabledTicket) {
                return false
            }
            if (isVoidedOrder != o.isVoidedOrder) {
                return false
            }
            if (isFakeTicket != o.isFakeTicket) {
                return false
            }
            if (voidedOrderIds != o.voidedOrderIds) {
                return false
            }
            if (mEventDate != o.mEventDate) {
                return false
            }
            if (mEventDateTimeDescription != o.mEventDateTimeDescription) {
                return false
            }
            // refEventId, the only field above without a JSON key, also counts toward equality.
            if (refEventId != o.refEventId) {
                return false
            }
            if (mVenue != o.mVenue) {
                return false
            }
            if (mVenueDetails != o.mVenueDetails) {
                return false
            }
            if (streetCityRegionPostalCode != o.streetCityRegionPostalCode) {
                return false
            }
            if (memberIdFilter != o.memberIdFilter) {
                return false
            }
            if (mSeatId != o.mSeatId) {
                return false
            }
            if (mIsF2FExchangeEnabled != o.mIsF2FExchangeEnabled) {
                return false
            }
            if (priceCodes != o.priceCodes) {
                return false
            }
            if (mStreamingEvent != o.mStreamingEvent) {
                return false
            }
            if (mPromoterBranding != o.mPromoterBranding) {
                return false
            }
            if (orderToken != o.orderToken) {
                return false
            }
            if (assign != o.assign) {
                return false
            }
            if (assignStatusString != o.assignStatusString) {
                return false
            }
            if (isIdentityEntry != o.isIdentityEntry) {
                return false
            }
            if (identityEntryInfoUrl != o.identityEntryInfoUrl) {
                return false
            }
            if (priceCode != o.priceCode) {
                return false
            }
            if (orderUpgradeEligibility != o.orderUpgradeEligibility) {
                return false
            }
            if (installmentPlan != o.installmentPlan) {
                return false
            }
            if (ticketSellManageListingsOverrideURL != o.ticketSellManageListingsOverrideURL) {
                return false
            }
            if (groupAdmin != o.groupAdmin) {
                return false
            }
            // Last check: the result is true only when every comparison before it passed.
            return if (mCombinedJwt != o.mCombinedJwt) {
                false
            } else true
        }

        // Hashes every field of the ticket, including those declared outside this constructor.
        override fun hashCode(): Int {
            // Uses the usual 31-multiplier scheme: each later step multiplies the running value by
            // 31 and adds the next property's hash, and a null property contributes 0.
            var result = mEventId?.hashCode() ?: 0
            // Example: with mEventId null the seed is 0, and a unique ID of "A" (hash 65) gives 31
            // * 0 + 65 = 65. Because each step multiplies what came before, swapping two lines
            // changes the result for most tickets.
            result = 31 * result + (mUniqueId?.hashCode() ?: 0)
            result = 31 * result + (mDiscoEventId?.hashCode() ?: 0)
            result = 31 * result + (mTicketId?.hashCode() ?: 0)
            result = 31 * result + (mSeatLabel?.hashCode() ?: 0)
            // A list hash comes from its elements in order, so the same actions in a different
            // order give a different value, and an empty list hashes to 1 rather than the 0 used
            // for null.
            result = 31 * result + (mTicketActions?.hashCode() ?: 0)
            result = 31 * result + (addedValues?.hashCode() ?: 0)
            result = 31 * result + (seatTypeString?.hashCode() ?: 0)
            // Booleans go through Boolean.hashCode, which gives 1231 for true and 1237 for false,
            // so a false flag still changes the result.
            result = 31 * result + mGeneralAdmission.hashCode()
            result = 31 * result + (mSectionLabelOverride?.hashCode() ?: 0)
            result = 31 * result + (mRowLabelOverride?.hashCode() ?: 0)
            result = 31 * result + (mSeatLabelOverride?.hashCode() ?: 0)
            // Int properties are added as their own value, so a seat increment of 2 adds exactly 2
            // after the multiply.
            result = 31 * result + mSeatIncrement
            result = 31 * result + (mSectionLabel?.hashCode() ?: 0)
            result = 31 * result + (mRowLabel?.hashCode() ?: 0)
            result = 31 * result + (ticketTypeString?.hashCode() ?: 0)
            result = 31 * result + (mTicketTypeDescription?.hashCode() ?: 0)
            result = 31 * result + (mOrderStatus?.hashCode() ?: 0)
            result = 31 * result + (transferStatusString?.hashCode() ?: 0)
            result = 31 * result + (postingStatusString?.hashCode() ?: 0)
            result = 31 * result + (sellButtonOverrideURL?.hashCode() ?: 0)
            result = 31 * result + (mEventName?.hashCode() ?: 0)
            result = 31 * result + (mSeatTransferId?.hashCode() ?: 0)
            result = 31 * result + (mSeatPostingId?.hashCode() ?: 0)
            result = 31 * result + (mPurchaseDate?.hashCode() ?: 0)
            result = 31 * result + (mOrderPurchaseDate?.hashCode() ?: 0)
            result = 31 * result + (mPrintStatus?.hashCode() ?: 0)
            result = 31 * result + (mPrintEligibility?.hashCode() ?: 0)
            result = 31 * result + (mOrderSource?.hashCode() ?: 0)
            result = 31 * result + mIsHostTicket.hashCode()
            result = 31 * result + (mOrderId?.hashCode() ?: 0)
            result = 31 * result + (mEncodedOrderId?.hashCode() ?: 0)
            result = 31 * result + (mRefOrderId?.hashCode() ?: 0)
            result = 31 * result + (mTerms?.hashCode() ?: 0)
            result = 31 * result + (mHostBranding?.hashCode() ?: 0)
            result = 31 * result + (mDeliveryServiceType?.hashCode() ?: 0)
            result = 31 * result + mThirdPartyResale.hashCode()
            // Posting and transfer items come from the resale and transfer response types and
            // contribute their own hashCode, so they count by value only where those types define
            // one by value.
            result = 31 * result + (mPosting?.hashCode() ?: 0)
            result = 31 * result + (mTransfer?.hashCode() ?: 0)
            result = 31 * result + (mTransferId?.hashCode() ?: 0)
            result = 31 * result + (recipient?.hashCode() ?: 0)
            result = 31 * result + (mSeatAttributes?.hashCode() ?: 0)
            result = 31 * result + (mFanInfo?.hashCode() ?: 0)
            result = 31 * result + (mEntryGate?.hashCode() ?: 0)
            result = 31 * result + (mDelivery?.hashCode() ?: 0)
            // The price Float hashes through its bit pattern: 1.0f contributes 1065353216 and 0.0f
            // contributes 0, while -0.0f hashes differently from 0.0f even though the two compare
            // equal as numbers.
            result = 31 * result + mTicketPrice.hashCode()
            result = 31 * result + (mTicketPriceBreakdown?.hashCode() ?: 0)
            result = 31 * result + (mRenderStatus?.hashCode() ?: 0)
            result = 31 * result + (mEventCode?.hashCode() ?: 0)
            result = 31 * result + (ticketDescription?.hashCode() ?: 0)
            result = 31 * result + (mTicketLines?.hashCode() ?: 0)
            result = 31 * result + (mThirdPartySeatFrom?.hashCode() ?: 0)
            result = 31 * result + (mThirdPartySeatThru?.hashCode() ?: 0)
            result = 31 * result + mThirdPartySeatQty
            result = 31 * result + mOrdersApi.hashCode()
            result = 31 * result + (vipColor?.hashCode() ?: 0)
            result = 31 * result + (vipText?.hashCode() ?: 0)
            result = 31 * result + (eventCPRStatus?.hashCode() ?: 0)
            result = 31 * result + isMfaOnViewBarcodeEnabled.hashCode()
            result = 31 * result + (hostv3Branding?.hashCode() ?: 0)
            result = 31 * result + (moreActionsStatus?.hashCode() ?: 0)
            result = 31 * result + (exchangeStatus?.hashCode() ?: 0)
            result = 31 * result + (ticketStatus?.hashCode() ?: 0)
            result = 31 * result + (displayOrderId?.hashCode() ?: 0)
            // From here the hash also folds in properties declared in the class body, so state set
            // after construction changes the value. A ticket used as a HashMap key or HashSet
            // element must not have these changed while stored, or lookups will miss it.
            result = 31 * result + (seatIndex?.hashCode() ?: 0)
            result = 31 * result + (productType?.hashCode() ?: 0)
            result = 31 * result + (source?.hashCode() ?: 0)
            // isAttended and isProductItem are Booleans like those above, so each adds 1231 or
            // 1237 after the multiply.
            result = 31 * result + isAttended.hashCode()
            result = 31 * result + isProductItem.hashCode()
            result = 31 * result + (productId?.hashCode() ?: 0)
            result = 31 * result + (variantSKU?.hashCode() ?: 0)
            result = 31 * result + isGlobal.hashCode()
            result = 31 * result + (accountGroups?.hashCode() ?: 0)
            result = 31 * result + (metadata?.hashCode() ?: 0)
            result = 31 * result + mIsPastEvent.hashCode()
            result = 31 * result + (mEventImageLink?.hashCode() ?: 0)
            result = 31 * result + (mEventDescription?.hashCode() ?: 0)
            result = 31 * result + (mArtistId?.hashCode() ?: 0)
            result = 31 * result + (mArtistName?.hashCode() ?: 0)
            // Transfer and resale counts and the min and max price are Ints added as they are; for
            // example, 3 sent transfers add 3 at this step.
            result = 31 * result + mTransferSentCount
            result = 31 * result + mTransferClaimedCount
            result = 31 * result + (mTransferDate?.hashCode() ?: 0)
            result = 31 * result + mResaleListedCount
            result = 31 * result + mResaleSoldCount
            result = 31 * result + mMaxPrice
            result = 31 * result + mMinPrice
            // Bundled seat labels hash element by element in order, so the same labels in a
            // different order give a different hash.
            result = 31 * result + mBundledSeatLabelList.hashCode()
            result = 31 * result + (mCurrency?.hashCode() ?: 0)
            result = 31 * result + isPresenceEnabledTicket.hashCode()
            result = 31 * result + isVoidedOrder.hashCode()
            result = 31 * result + isFakeTicket.hashCode()
            result = 31 * result + voidedOrderIds.hashCode()
            result = 31 * result + (mEventDate?.hashCode() ?: 0)
            result = 31 * result + (mEventDateTimeDescription?.hashCode() ?: 0)
            // refEventId is a constructor parameter but is folded in here among the body
            // properties. Moving this line elsewhere in the chain changes the value of every
            // ticket's hash.
            result = 31 * result + (refEventId?.hashCode() ?: 0)
            result = 31 * result + (mVenue?.hashCode() ?: 0)
            result = 31 * result + (mVenueDetails?.hashCode() ?: 0)
            result = 31 * result + (streetCityRegionPostalCode?.hashCode() ?: 0)
            result = 31 * result + (memberIdFilter?.hashCode() ?: 0)
            result = 31 * result + (mSeatId?.hashCode() ?: 0)
            result = 31 * result + mIsF2FExchangeEnabled.hashCode()
            result = 31 * result + (priceCodes?.hashCode() ?: 0)
            result = 31 * result + mStreamingEvent.hashCode()
            result = 31 * result + (mPromoterBranding?.hashCode() ?: 0)
            result = 31 * result + (orderToken?.hashCode() ?: 0)
            result = 31 * result + (assign?.hashCode() ?: 0)
            result = 31 * result + (assignStatusString?.hashCode() ?: 0)
            result = 31 * result + isIdentityEntry.hashCode()
            result = 31 * result + (identityEntryInfoUrl?.hashCode() ?: 0)
            result = 31 * result + (priceCode?.hashCode() ?: 0)
            result = 31 * result + (orderUpgradeEligibility?.hashCode() ?: 0)
            result = 31 * result + (installmentPlan?.hashCode() ?: 0)
            result = 31 * result + (ticketSellManageListingsOverrideURL?.hashCode() ?: 0)
            result = 31 * result + groupAdmin.hashCode()
            result = 31 * result + (mCombinedJwt?.hashCode() ?: 0)
            // The Int arithmetic wraps on overflow instead of throwing, so with this many steps
            // the result is often negative, which HashMap and HashSet handle.
            return result
        }

        /**
         * Builds the result with Kotlin string templates, so a null field prints as the text null,
         * and lists and nested objects print through their own toString. For example, a ticket
         * with only event_id "E1" parsed begins "EventTicket(mEventId=E1, mUniqueId=null, ...".
         */
        override fun toString(): String {
            return "EventTicket(mEventId=$mEventId, mUniqueId=$mUniqueId, mDiscoEventId=$mDiscoEventId, mTicketId=$mTicketId, mSeatLabel=$mSeatLabel, mTicketActions=$mTicketActions, addedValues=$addedValues, seatTypeString=$seatTypeString, mGeneralAdmission=$mGeneralAdmission, mSectionLabelOverride=$mSectionLabelOverride, mRowLabelOverride=$mRowLabelOverride, mSeatLabelOverride=$mSeatLabelOverride, mSeatIncrement=$mSeatIncrement, mSectionLabel=$mSectionLabel, mRowLabel=$mRowLabel, ticketTypeString=$ticketTypeString, mTicketTypeDescription=$mTicketTypeDescription, mOrderStatus=$mOrderStatus, transferStatusString=$transferStatusString, postingStatusString=$postingStatusString, sellButtonOverrideURL=$sellButtonOverrideURL, mEventName=$mEventName, mSeatTransferId=$mSeatTransferId, mSeatPostingId=$mSeatPostingId, mPurchaseDate=$mPurchaseDate, mOrderPurchaseDate=$mOrderPurchaseDate, mPrintStatus=$mPrintStatus, mPrintEligibility=$mPrintEligibility, mOrderSource=$mOrderSource, mIsHostTicket=$mIsHostTicket, mOrderId=$mOrderId, mEncodedOrderId=$mEncodedOrderId, mRefOrderId=$mRefOrderId, mTerms=$mTerms, mHostBranding=$mHostBranding, mDeliveryServiceType=$mDeliveryServiceType, mThirdPartyResale=$mThirdPartyResale, mPosting=$mPosting, mTransfer=$mTransfer, mTransferId=$mTransferId, recipient=$recipient, mSeatAttributes=$mSeatAttributes, mFanInfo=$mFanInfo, mEntryGate=$mEntryGate, mDelivery=$mDelivery, mTicketPrice=$mTicketPrice, mTicketPriceBreakdown=$mTicketPriceBreakdown, mRenderStatus=$mRenderStatus, mEventCode=$mEventCode, ticketDescription=$ticketDescription, mTicketLines=$mTicketLines, mThirdPartySeatFrom=$mThirdPartySeatFrom, mThirdPartySeatThru=$mThirdPartySeatThru, mThirdPartySeatQty=$mThirdPartySeatQty, mOrdersApi=$mOrdersApi, vipColor=$vipColor, vipText=$vipText, eventCPRStatus=$eventCPRStatus, isMfaOnViewBarcodeEnabled=$isMfaOnViewBarcodeEnabled, hostv3Branding=$hostv3Branding, moreActionsStatus=$moreActionsStatus, exchangeStatus=$exchangeStatus, ticketStatus=$ticketStatus, displayOrderId=$displayOrderId, seatIndex=$seatIndex, productType=$productType, source=$source, isAttended=$isAttended, isProductItem=$isProductItem, productId=$productId, variantSKU=$variantSKU, isGlobal=$isGlobal, accountGroups=$accountGroups, metadata=$metadata, mIsPastEvent=$mIsPastEvent, mEventImageLink=$mEventImageLink, mEventDescription=$mEventDescription, mArtistId=$mArtistId, mArtistName=$mArtistName, mTransferSentCount=$mTransferSentCount, mTransferClaimedCount=$mTransferClaimedCount, mTransferDate=$mTransferDate, mResaleListedCount=$mResaleListedCount, mResaleSoldCount=$mResaleSoldCount, mMaxPrice=$mMaxPrice, mMinPrice=$mMinPrice, mBundledSeatLabelList=$mBundledSeatLabelList, mCurrency=$mCurrency, isPresenceEnabledTicket=$isPresenceEnabledTicket, isVoidedOrder=$isVoidedOrder, isFakeTicket=$isFakeTicket, voidedOrderIds=$voidedOrderIds, mEventDate=$mEventDate, mEventDateTimeDescription=$mEventDateTimeDescription, refEventId=$refEventId, mVenue=$mVenue, mVenueDetails=$mVenueDetails, streetCityRegionPostalCode=$streetCityRegionPostalCode, memberIdFilter=$memberIdFilter, mSeatId=$mSeatId, mIsF2FExchangeEnabled=$mIsF2FExchangeEnabled, priceCodes=$priceCodes, mStreamingEvent=$mStreamingEvent, mPromoterBranding=$mPromoterBranding, orderToken=$orderToken, assign=$assign, assignStatusString=$assignStatusString, isIdentityEntry=$isIdentityEntry, identityEntryInfoUrl=$identityEntryInfoUrl, priceCode=$priceCode, orderUpgradeEligibility=$orderUpgradeEligibility, installmentPlan=$installmentPlan, ticketSellManageListingsOverrideURL=$ticketSellManageListingsOverrideURL, groupAdmin=$groupAdmin, mCombinedJwt=$mCombinedJwt)"
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(mEventId)
            dest.writeString(mUniqueId)
            dest.writeString(mDiscoEventId)
            dest.writeString(mTicketId)
            dest.writeString(mSeatLabel)

            // Each list is preceded by 0 when absent, or by 1 and its size when present
            val tempActions: List<TicketAction>? = mTicketActions
            // Worked example: three actions produce 1, 3 and then three serialized items, while a
            // null list produces just 0. The reader must check the flag before reading a size.
            if (tempActions == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(tempActions.size)
                for (action in tempActions) {
                    dest.writeSerializable(action)
                }
            }
            // Unlike the other lists, added values are not written with writeSerializable. Each
            // item appends its six strings directly through AddedValue.writeToParcel, with no
            // marker per item.
            val tempAddedValues: List<AddedValue>? = addedValues
            if (tempAddedValues == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(tempAddedValues.size)
                for (action in tempAddedValues!!) {
                    // Because items are written inline, the reading side must call
                    // AddedValue.CREATOR.createFromParcel exactly size times. Reading them as
                    // serializables would desynchronize every later field.
                    action.writeToParcel(dest, flags)
                }
            }

            dest.writeString(seatTypeString)
            // Booleans are stored as an int of 1 for true and 0 for false, so the reader must
            // compare against 1 (or nonzero) to restore them.
            dest.writeInt(if (mGeneralAdmission) 1 else 0)
            // writeSerializable accepts a null reference, so absent overrides need no separate
            // presence flag here.
            dest.writeSerializable(mSectionLabelOverride)
            dest.writeSerializable(mRowLabelOverride)
            dest.writeSerializable(mSeatLabelOverride)
            dest.writeInt(mSeatIncrement)
            dest.writeString(mSectionLabel)
            dest.writeString(mRowLabel)

            dest.writeString(ticketTypeString)
            dest.writeString(mTicketTypeDescription)
            dest.writeString(mOrderStatus)

            dest.writeString(transferStatusString)
            dest.writeString(postingStatusString)
            dest.writeString(sellButtonOverrideURL)

            dest.writeString(mEventName)
            dest.writeString(mSeatTransferId)
            dest.writeString(mSeatPostingId)
            dest.writeString(mPurchaseDate)
            dest.writeString(mOrderPurchaseDate)
            dest.writeString(mPrintStatus)
            dest.writeString(mPrintEligibility)

            dest.writeString(mOrderSource)
            dest.writeInt(if (mIsHostTicket) 1 else 0)
            dest.writeString(mOrderId)
            dest.writeString(mEncodedOrderId)
            dest.writeString(mRefOrderId)
            dest.writeString(mTerms)
            dest.writeSerializable(mHostBranding)

            dest.writeString(mDeliveryServiceType)
            dest.writeInt(if (mThirdPartyResale) 1 else 0)
            dest.writeSerializable(mPosting)
            dest.writeSerializable(mTransfer)
            dest.writeString(mTransferId)
            dest.writeSerializable(recipient)

            // Same flag-then-size layout as the actions list, with each seat attribute written as
            // a serializable.
            val tempSeatAttributes: List<SeatAttributes>? = mSeatAttributes
            if (tempSeatAttributes == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(tempSeatAttributes.size)
                for (seat in tempSeatAttributes) {
                    dest.writeSerializable(seat)
                }
            }

            dest.writeSerializable(mFanInfo)
            dest.writeString(mEntryGate)
            dest.writeSerializable(mDelivery)
            dest.writeFloat(mTicketPrice)

            // Same flag-then-size layout again. A breakdown of two prices writes 1, 2 and then two
            // serialized entries.
            val tempPriceBreakdown: List<BreakdownPrice>? = mTicketPriceBreakdown
            if (tempPriceBreakdown == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(tempPriceBreakdown.size)
                for (price in tempPriceBreakdown) {
                    dest.writeSerializable(price)
                }
            }

            dest.writeString(mRenderStatus)
            dest.writeString(mEventCode)

            dest.writeString(ticketDescription)
            dest.writeStringList(mTicketLines)
            dest.writeString(mThirdPartySeatFrom)
            dest.writeString(mThirdPartySeatThru)
            dest.writeInt(mThirdPartySeatQty)

            dest.writeInt(if (mOrdersApi) 1 else 0)
            dest.writeString(vipColorString)
            dest.writeString(vipText)
            dest.writeString(eventCPRStatus)
            dest.writeInt(if (isMfaOnViewBarcodeEnabled) 1 else 0)
            dest.writeSerializable(hostv3Branding)
            dest.writeString(this.moreActionsStatus)
            dest.writeString(this.exchangeStatus)
            dest.writeString(this.ticketStatus)
            dest.writeString(this.displayOrderId)
            dest.writeString(this.seatIndex)
            dest.writeString(this.productType)
            // Copying into a local value lets the null check smart-cast it. A null source writes
            // 0; otherwise 1 is followed by the enum constant's name, so the reader must map that
            // name back to a constant and must not rely on its ordinal.
            val source = this.source
            if (source == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeString(source.name)
            }
            dest.writeInt(if (isAttended) 1 else 0)
            dest.writeInt(if (isProductItem) 1 else 0)
            dest.writeString(productId)
            dest.writeString(variantSKU)
            dest.writeInt(if (this.isGlobal) 1 else 0)
            dest.writeStringList(accountGroups)
            // Written as a serializable, so whatever metadata holds must be Serializable at write
            // time.
            dest.writeSerializable(metadata)
            dest.writeInt(if (mIsPastEvent) 1 else 0)

            dest.writeString(mEventImageLink)
            dest.writeString(mEventDescription)
            dest.writeString(mArtistId)
            dest.writeString(mArtistName)

            dest.writeInt(mTransferSentCount)
            dest.writeInt(mTransferClaimedCount)
            dest.writeString(mTransferDate)
            dest.writeInt(mResaleListedCount)
            dest.writeInt(mResaleSoldCount)
            dest.writeInt(mMaxPrice)
            dest.writeInt(mMinPrice)
            dest.writeStringList(mBundledSeatLabelList)
            dest.writeString(mCurrency)
            dest.writeInt(if (isPresenceEnabledTicket) 1 else 0)
            dest.writeInt(if (isVoidedOrder) 1 else 0)
            dest.writeInt(if (isFakeTicket) 1 else 0)
            dest.writeStringList(voidedOrderIds)
            // The event date is written as a serializable object rather than as a formatted string
            // or a number.
            dest.writeSerializable(mEventDate)
            dest.writeString(mEventDateTimeDescription)
            dest.writeString(this.refEventId)
            dest.writeString(mVenue)
            dest.writeString(mVenueDetails)
            dest.writeString(streetCityRegionPostalCode)
            dest.writeString(memberIdFilter)
            dest.writeString(mSeatId)
            dest.writeInt(if (mIsF2FExchangeEnabled) 1 else 0)
            dest.writeStringList(priceCodes)
            dest.writeInt(if (mStreamingEvent) 1 else 0)
            dest.writeSerializable(mPromoterBranding)
            dest.writeString(orderToken)
            dest.writeSerializable(assign)
            dest.writeString(assignStatusString)
            dest.writeInt(if (isIdentityEntry) 1 else 0)
            dest.writeString(identityEntryInfoUrl)
            dest.writeSerializable(priceCode)
            dest.writeString(orderUpgradeEligibility)
            dest.writeSerializable(installmentPlan)
            dest.writeString(ticketSellManageListingsOverrideURL)
            dest.writeInt(if (groupAdmin) 1 else 0)
            // Last write in the sequence. A new field is safest appended after this line, with the
            // matching read appended at the same position on the reading side.
            dest.writeString(mCombinedJwt)

        }

        enum class AccessibleType {
            ESSENTIAL_COMPANION,
            WHEELCHAIR_ACCESSIBLE,
            AMBULANT_DISABLED,
            SIGHT_IMPAIRED,
            HEARING_IMPAIRED,
            SIGHT_HEARING_IMPAIRED,
            UNKNOWN
        }

        /**
         * Six nullable strings, all defaulting to null. As a data class it gets equality, hashing
         * and copy based on these six values in constructor order.
         */
        data class AddedValue(
            var label: String? = null,
            var type: String? = null,
            var barcode: String? = null,
            var description: String? = null,
            var amount: String? = null,
            var symbol: String? = null
        ): Serializable, Parcelable {

            companion object {
                /**
                 * A fixed serialVersionUID keeps Java serialization of AddedValue tied to this
                 * number instead of an id computed from the class shape, so adding members does
                 * not by itself change it.
                 */
                private const val serialVersionUID = -6265672225543930209
                @JvmField val CREATOR: Parcelable.Creator<AddedValue> = object : Parcelable.Creator<AddedValue> {
                    // Reads six strings positionally into label, type, barcode, description,
                    // amount and symbol. This exactly mirrors writeToParcel, so both sides must
                    // change together.
                    override fun createFromParcel(parcel: Parcel): AddedValue {
                        return AddedValue(
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString()
                        )
                    }

                    // Returns an array of the requested length filled with nulls, as the
                    // Parcelable.Creator contract expects.
                    override fun newArray(size: Int): Array<AddedValue?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            /**
             * Returns 0 because AddedValue holds only strings and no file descriptors.
             */
            override fun describeContents() = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(label)
                dest.writeString(type)
                dest.writeString(barcode)
                dest.writeString(description)
                dest.writeString(amount)
                dest.writeString(symbol)
            }

        }

        enum class AssignStatus {
            AVAILABLE,
            NOT_AVAILABLE
        }

        data class Metadata(
            @SerializedName("segmentation")
            val segmentation: TmxEventTicketsResponseBody.Segmentation? = null
        ) : Serializable {
            companion object {
                /**
                 * A fixed serialVersionUID keeps Java deserialization of previously written
                 * Metadata working after compatible class changes.
                 */
                private const val serialVersionUID = -6899412781725082L
            }
        }

        data class PostingPolicyBody(
            val seatPostingId: String?,
            val sectionLabel: String?,
            val rowLabel: String?,
            val seatLabel: String?,
            val barcode: String?,
            val isGeneralAdmission: Boolean,
            val originalFaceValue: Price?
        ) : Serializable{
            companion object {
                private const val serialVersionUID = -6265672225543930212L
            }
        }

        data class InstallmentPlan(
            @SerializedName("management_url")
            val managementURL: String?
        ) : Serializable{
            companion object {
                private const val serialVersionUID = 4528736547896754219L
            }
        }

        /**
         * Gson maps these constants by name, and an unrecognised status string is read as null
         * rather than as an error.
         */
        enum class PostingStatus {
            AVAILABLE, NOT_AVAILABLE,POSTED, PENDING_POSTED, PENDING_CANCELLED, CANCELLED, PENDING_SOLD, SOLD
        }

        /**
         * The branding colours nest as wayFinding, then colors, then background, foreground or
         * label, and each of those holds an active and a voided string.
         */
        data class HostV3Branding (
            @SerializedName("wayFinding")
            var wayFinding:WayFinding? = null
        ) : Serializable {

                companion object {
                    private const val serialVersionUID = -6265672225543930216L
                }

            data class WayFinding (
                @SerializedName("colors")
                var colors:Colors? = null) : Serializable {

                    companion object {
                        private const val serialVersionUID = -6265672225543930215L
                    }

                data class Colors (
                    @SerializedName("background")
                    var background:Color? = null,
                    @SerializedName("foreground")
                    var foreground:Color? = null,
                    @SerializedName("label")
                    var label:Color? = null) : Serializable {

                    companion object {
                        private const val serialVersionUID = -6265672225543930214L
                    }

                    data class Color(
                        @SerializedName("active")
                        var active:String? = null,
                        @SerializedName("voided")
                        var voided:String? = null) : Serializable {

                        companion object {
                            private const val serialVersionUID = -6265672225543930213L
                        }

                    }
                }
            }
        }

        enum class TransferStatus {
            AVAILABLE,
            NOT_AVAILABLE,
            INELIGIBLE,
            PENDING,
            COMPLETE
        }

        // Specified subtypes carry a string resource id, and Unspecified carries the text as
        // received. Range and GeneralAdmission are data objects, which gives them readable
        // toString output.
        sealed class SeatType {
            sealed class Specified(val stringRes: Int) : SeatType()

            data class Unspecified(
                val text: String
            ) : SeatType()

            data object Range : Specified(R.string.tickets_ticket_seat_type_range)

            data object GeneralAdmission : Specified(R.string.tickets_ticket_seat_type_general_admission)
        }

        // Sealed at both levels, so the when in toText is exhaustive without an else branch.
        sealed class TicketType {

            sealed class Specified(val stringRes: Int) : TicketType()

            data class Unspecified(
                val text: String
            ) : TicketType()

            object SeasonTicket : Specified(R.string.tickets_event_ticket_ticket_type_season_ticket)

            object Membership : Specified(R.string.tickets_event_ticket_ticket_type_membership)

            object Upsell : Specified(R.string.tickets_event_ticket_ticket_type_upsell)

            object AllocatedTicket : Specified(R.string.tickets_event_ticket_ticket_type_allocated_ticket)

            object Vip : Specified(R.string.tickets_event_ticket_ticket_type_vip)

            object EventTicket : Specified(R.string.tickets_event_ticket_ticket_type_event_ticket)

            object Unknown : Specified(R.string.tickets_event_ticket_ticket_type_unknown)

            /**
             * For example, Vip resolves to
             * getString(R.string.tickets_event_ticket_ticket_type_vip), while Unspecified("Club")
             * returns "Club" unchanged with no resource lookup.
             */
            fun toText(resources: Resources) = when (this) {
                is Specified -> resources.getString(stringRes)
                is Unspecified -> text
            }
        }

        // priceCodes defaults to null, so an instance built without arguments has no codes.
        data class Segmentation(
            @SerializedName("price_codes")
            val priceCodes: List<String>? = null
        ): Serializable {
            companion object {
                /**
                 * Java serialization compares this value on read. Changing it makes previously
                 * serialized Segmentation instances fail to deserialize.
                 */
                private const val serialVersionUID: Long = 8950115754234349747L
            }
        }

        // With the defaults, a no-argument instance is unsuppressed with a null locale and value.
        // The fields are var, so holders can mutate them after construction.
        data class SuppressedLabel(
            @SerializedName("suppressed") var mSuppressed: Boolean = false,
            @SerializedName("locale") var mLocale: String? = null,
            @SerializedName("value") var mValue: String? = null
        ): Serializable {
            companion object {
                /**
                 * Fixed so that serialized SuppressedLabel data stays readable as long as this
                 * value is unchanged.
                 */
                private const val serialVersionUID: Long = 5974669624377900212L
            }
        }

        class Creator : Parcelable.Creator<EventTicket> {
            /**
             * Builds a new ticket on every call, consuming values strictly in the sequence the
             * parcel holds them.
             */
            override fun createFromParcel(parcel: Parcel): EventTicket {
                // Arguments are read in constructor order; a leading 0 flag marks a null list or source
                return EventTicket(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        // The size comes right after a non-zero flag and also presizes the list;
                        // for example, a flag of 1 and a size of 2 read two serialized items.
                        val size = parcel.readInt()
                        ArrayList<TicketAction>(size).apply { repeat(size) { add(parcel.readSerializable() as TicketAction) } }
                    },
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        val size = parcel.readInt()
                        ArrayList<AddedValue>(size).apply {
                            // Each element is rebuilt by AddedValue's own creator, which reads its
                            // fields from the current parcel position.
                            repeat(size) { add(AddedValue.CREATOR.createFromParcel(parcel)) }
                        }
                    },
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readSerializable() as SuppressedLabel?,
                    parcel.readSerializable() as SuppressedLabel?,
                    parcel.readSerializable() as SuppressedLabel?,
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readSerializable() as HostBranding?,
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readSerializable() as TmxPostingDetailsResponseBody.TmxPostingItem?,
                    parcel.readSerializable() as TmxTransferDetailsResponseBody.TmxTransferDetailItem?,
                    parcel.readString(),
                    parcel.readSerializable() as TmxTransferDetailsResponseBody.TmxTransferDetailItem.Recipient?,
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        val size = parcel.readInt()
                        // Elements are taken as they come from readSerializable, so entries may be
                        // null.
                        ArrayList<SeatAttributes>(size).apply { repeat(size) { add(parcel.readSerializable() as SeatAttributes) } }
                    },
                    parcel.readSerializable() as FanInfo?,
                    parcel.readString(),
                    parcel.readSerializable() as Delivery?,
                    parcel.readFloat(),
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        val size = parcel.readInt()
                        // Same flag, size and items layout as the earlier serialized lists.
                        ArrayList<BreakdownPrice>(size).apply { repeat(size) { add(parcel.readSerializable() as BreakdownPrice) } }
                    },
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.createStringArrayList(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readSerializable() as HostV3Branding?,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() != 0) EventSource.valueOf(parcel.readString()!!) else null,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.createStringArrayList(),
                    parcel.readSerializable() as Metadata?,
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.createStringArrayList(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.createStringArrayList(),
                    parcel.readSerializable() as TmxEventListResponseBody.EventDate?,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.createStringArrayList(),
                    parcel.readInt() != 0,
                    parcel.readSerializable() as TmxEventListResponseBody.PromoterBranding?,
                    parcel.readString(),
                    parcel.readSerializable() as AssignSecureTicket?,
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readSerializable() as TicketsModuleDelegate.PriceCode?,
                    parcel.readString(),
                    parcel.readSerializable() as InstallmentPlan?,
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readString()
                )
            }

            /**
             * Used by the Android framework to allocate arrays of tickets; slots start null and
             * are filled later.
             */
            override fun newArray(size: Int): Array<EventTicket?> {
                return arrayOfNulls(size)
            }
        }

        companion object {

            /**
             * A fixed serial version keeps Java deserialization from computing a new id when the
             * class changes. Changing this number makes tickets serialized under the old value
             * fail to load.
             */
            private const val serialVersionUID = 48351284523426845L

            @JvmField
            val CREATOR: Parcelable.Creator<EventTicket> = Creator()

            fun getTicketIdsWithSameEventId(eventId: String?, tickets: List<EventTicket>?): List<String> {
                return tickets?.filter { ticket ->
                    ticket.eventId.equals(eventId, true)
                }?.mapNotNull { it.mTicketId } ?: emptyList()
            }
        }
    }

    /**
     * Also has defaults on every parameter, so Gson goes through the no-argument constructor. A
     * body lacking "assign_to_dependent_enabled" yields true, while a missing
     * "assign_use_alternate_dependent_messaging" yields false.
     */
    data class EventDetailsResponse(
            @SerializedName("assign_use_alternate_dependent_messaging")
            val assignUseAlternateDependentMessaging: Boolean = false,
            @SerializedName("assign_to_dependent_enabled")
            val assignToDependentEnabled: Boolean = true
    )

    /**
     * Carries the error code and error list of a failed ticket. The failed filter above reads only
     * the description of the first entry in errors.
     */
    data class ResponseBody(
        @SerializedName("code")
        val code: String? = null,
        @SerializedName("errors")
        val errors: MutableList<PrefetchError>? = mutableListOf()
    ) : Serializable {
        companion object {
            private const val serialVersionUID = -7537960226532550724L
        }
    }

    data class PrefetchError(
            @SerializedName("fields")
            var fields: List<String>? = null,
            @SerializedName("error_code")
            var errorCode: Int = 0,
            @SerializedName("description")
            var description: String? = null
    ): Serializable {
        companion object {
            private const val serialVersionUID = 954058946577234595L
        }
    }

    data class HostVoidedOrder(
            @SerializedName("order_id")
            var mOrderId: String? = null,
            @SerializedName("param_ref")
            var refOrderId: String? = null,
            @SerializedName("display_order_id")
            var mDisplayOrderId: String? = null,
            @SerializedName("order_status")
            var orderStatus: String? = null,
            @SerializedName("encoded_order_id")
            var mEncodedOrderId: String? = null
    ): Serializable {
        companion object {
            private const val serialVersionUID = 1352682080087740168L
        }
    }

    /**
     * With no arguments, mWait is 0 and both strings are null.
     */
    data class HostPollingOrder(
            @SerializedName("wait")
            var mWait: Int = 0,
            @SerializedName("polling_url")
            var mPollingUrl: String? = null,
            @SerializedName("order_id")
            var mOrderId: String? = null
    ): Serializable {
        companion object {
            private const val serialVersionUID = -8845797085256353972L
        }
    }

    data class HostBranding(
            @SerializedName("header_image")
            var headerImage: String? = null,
            @SerializedName("terms_title")
            var termsTitle: String? = null,
            @SerializedName("sponsor_image")
            var sponsorImage: String? = null
    ): Serializable {
        companion object {
            private const val serialVersionUID = -7317713682288914976L
        }
    }

    /**
     * Unlike the other holders, it has no defaults, so code that builds it must always supply
     * platform.
     */
    data class GlobalPassData(
            @SerializedName("android")
            val platform: GlobalPlatform
    ) {
        data class GlobalPlatform(
                @SerializedName("combined_jwt")
                val combinedJwt: String?
        )
    }

    data class FailedTicket(
        @SerializedName("param_ref") var refId: String? = null,
        @SerializedName("service") var service: String? = null,
        @SerializedName("operation") var operation: String? = null,
        @SerializedName("response_body") var responseBody: ResponseBody? = null,
        @SerializedName("message") var errorMessage: String? = null,
        @SerializedName("exception") var exception: String? = null,
    ) : Serializable {
        /**
         * A fixed serialVersionUID keeps Java serialization compatible when the class changes
         * without breaking its stored form.
         */
        companion object {
            /**
             * This value must stay the same for saved FailedTicket objects to be read back.
             */
            private const val serialVersionUID = 954579708525642395L
        }
    }

    /**
     * The ticket holder's details; unlike other keys here, these use camelCase names in the JSON.
     */
    data class FanInfo(
        @SerializedName("firstName") var firstName: String? = null,
        @SerializedName("id") var id: String? = null,
        @SerializedName("title") var title: String? = null,
        @SerializedName("lastName") var lastName: String? = null,
        @SerializedName("email") var email: String? = null
    ) : Serializable {
        /**
         * A fixed serialVersionUID keeps serialized FanInfo objects readable after the class is
         * recompiled.
         */
        companion object {
            /**
             * Changing this number makes earlier serialized FanInfo data fail to deserialize.
             */
            private const val serialVersionUID: Long = 798245196308038108L
        }
    }

    data class TicketAction(@SerializedName("type") var type: String? = null,
                            @SerializedName("url") var url: String? = null,
                            @SerializedName("button_label") var buttonLabel: String? = null
    ) : Serializable {
        companion object {
            private const val serialVersionUID = -5096201854976989216L
        }
    }

    data class Price(@SerializedName("currency") var currency: String? = null,
                     @SerializedName("amount") var amount: String? = null,
                     @SerializedName("amountInCents") var amountInCents: Int = 0): Serializable {

        companion object {
            private const val serialVersionUID = 5600796456422503742L
        }

        fun toJSON(): JSONObject {
            val json = JSONObject()
            try {
                // The org.json put with a null value removes the key, so a null amount or currency
                // is left out of the output. amountInCents is always written and is 0 when unset.
                json.put("amount", amount)
                json.put("currency", currency)
                json.put("amountInCents", amountInCents)
            } catch (e: JSONException) {
                // A failure is only logged, and whatever keys were already put are still returned.
                Log.e(TAG, "JSON Error exporting Price to JSON ${e.message}")
            }
            return json
        }
    }

    data class SeatAttributes(
        @SerializedName("label") private val labelString: String? = null,
        @SerializedName("value") var value: String? = null,
        @SerializedName("type") var type: String? = null
    ) : Serializable {
        companion object {
            private const val serialVersionUID = 1677909676110849939L
        }

        sealed class Label {
            data class Unspecified(val text: String) : Label()

            /**
             * Sealing both levels makes the when in toText exhaustive, with no else branch.
             */
            sealed class Specified(@StringRes val stringRes: Int) : Label()

            object Entrance : Specified(R.string.tickets_event_ticket_seat_attribute_label_entrance)
            object Information : Specified(R.string.tickets_event_ticket_seat_attribute_label_information)
            object SeatMessage : Specified(R.string.tickets_event_ticket_seat_attribute_label_seat_message)
            object Attendee : Specified(R.string.tickets_event_ticket_seat_attribute_label_attendee)
            object LeadBooker : Specified(R.string.tickets_event_ticket_seat_attribute_label_lead_booker)
            object RowMessage : Specified(R.string.tickets_event_ticket_seat_attribute_label_row_message)

            /**
             * A Specified label looks up its localized string, and an Unspecified label returns
             * its text unchanged.
             */
            fun toText(resources: Resources): String {
                return when (this) {
                    is Specified -> resources.getString(this.stringRes)
                    is Unspecified -> this.text
                }
            }
        }

        /**
         * The label is computed on every access and never stored. Matching is exact and
         * case-sensitive, so "entrance" yields Unspecified("entrance"), a new instance on each
         * read, while the known labels return shared singleton objects.
         */
        val label: Label?
            get() = when (labelString) {
                "ENTRANCE" -> Label.Entrance
                "INFORMATION" -> Label.Information
                "SEAT_MESSAGE" -> Label.SeatMessage
                "ATTENDEE" -> Label.Attendee
                "LEAD_BOOKER" -> Label.LeadBooker
                "ROW_MESSAGE" -> Label.RowMessage

                null -> null

                // Labels without a known mapping keep their raw text
                else -> {
                    Label.Unspecified(labelString)
                }
            }
    }

    /**
     * currency and amount have no defaults, so every instance must be given both values.
     */
    data class BreakdownPrice(
        @SerializedName("currency")
        var currency: String,
        @SerializedName("amount")
        var amount: Double,
        @SerializedName("description")
        val descriptionString: String?,
        @SerializedName("type")
        var type: String? = null,
    ) : Serializable {

        /**
         * Specified maps a known server description to a string resource so the UI can show
         * localized text. Unspecified passes the server text through unchanged.
         */
        sealed class Description {
            sealed class Specified(@StringRes val stringRes: Int) : Description()

            object TicketFaceValue : Specified(R.string.tickets_event_ticket_price_breakdown_description_face_value)

            data class Unspecified(val text: String) : Description()
        }

        companion object {
            private const val serialVersionUID = 2660466059486646343L
        }

        /**
         * The match is exact and case-sensitive, so "ticket face value" becomes
         * Unspecified("ticket face value") and not TicketFaceValue.
         */
        fun getDescription(): Description? = when (descriptionString) {
            "Ticket Face Value" -> Description.TicketFaceValue
            null -> null
            else -> Description.Unspecified(descriptionString)
        }

        /**
         * For an amount of 12.5, amount becomes "12.5" and amountInCents 1250.
         */
        fun toPrice() = Price(
            currency = currency,
            amount = amount.toString(),
            amountInCents = (amount * 100).roundToInt()
        )

    }

    /**
     * One ticket delivery as a serializable record of nullable raw fields, each null when its key
     * is absent from the JSON. The read-only views below reach wallet data through the nested
     * pass data and platform, and turn the version string into a RetVersion value.
     */
    data class Delivery(
        @SerializedName("pass_data")
        var mPassData: PassData? = null,
        @SerializedName("delivery_date")
        var mDeliveryDate: String? = null,
        @SerializedName("status")
        var mThirdPartyStatus: String? = null,
        @SerializedName("type")
        var mType: String? = null,
        @SerializedName("third_party_url")
        var mThirdPartyUrl: String? = null,
        @SerializedName("tracking_number")
        var mUPSTrackingNumber: String? = null,
        @SerializedName("segment_type")
        var segmentType: String? = null,
        @SerializedName("otp_message")
        var otpMessage: String? = null,
        @SerializedName("secure_token")
        var secureToken: String? = null,
        @SerializedName("barcode")
        var mBarcode: String? = null,
        @SerializedName("display_barcode")
        var displayBarcode: String? = null,
        @SerializedName("barcode_url")
        var mBarcodeUrl: String? = null,
        @SerializedName("description_line1")
        var descriptionLine1: String? = null,
        @SerializedName("description_line2")
        var descriptionLine2: String? = null,
        @SerializedName("description_line3")
        var descriptionLine3: String? = null,
        @SerializedName("display_message")
        var displayMessage: String? = null,
        @SerializedName("stream_url")
        var mStreamUrl: String? = null,
        @SerializedName("methods")
        var methods: List<String>? = null,
        @SerializedName("ret_version")
        val retVersionString: String? = null,
        @SerializedName("device_key_binding_required")
        val deviceKeyBindingRequired: Boolean? = null,
    ) : Serializable {

        companion object {
            private const val serialVersionUID = -530356504545235651L

            /**
             * In the first pattern, Z takes an offset written without a colon, such as +0000.
             * ISO_OFFSET_DATE_TIME requires an offset with a colon, such as +01:00. ISO_DATE_TIME
             * also accepts text with no offset, and withZone(UTC) supplies the zone when the
             * parsed text gives none.
             */
            val DELIVERY_DATE_FORMATS = arrayOf(
                DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US),
                DateTimeFormatter.ISO_OFFSET_DATE_TIME.withZone(
                    ZoneId.of(
                        "UTC"
                    )
                ), DateTimeFormatter.ISO_DATE_TIME.withZone(
                    ZoneId.of(
                        "UTC"
                    )
                )
            )
        }

        // Null when either the pass data or its platform is null.
        val androidWalletJwt: String?
            get() = mPassData?.mPlatform?.androidJwt

        // Falls back to false whenever the pass data, its platform or the flag itself is null.
        val bindingRequired: Boolean
            get() = mPassData?.mPlatform?.bindingRequired ?: false

        val deliveryDate: String?
            get() = mDeliveryDate

        // Exposes only the first of the three description lines.
        val deliveryDescription: String?
            get() = descriptionLine1

        val deliveryStatus: String?
            get() = mThirdPartyStatus

        val deliveryType: String?
            get() = mType

        val retVersion: RetVersion
            get() = retVersionString?.let {
                // Matching is exact and case-sensitive, so "2.0.0" gives SIGNED, while "2.0" or
                // "Suppressed" falls to UNKNOWN, as does a missing string.
                when (it) {
                    "1.0.0" -> RetVersion.DEFAULT
                    "2.0.0" -> RetVersion.SIGNED
                    "suppressed" -> RetVersion.SUPPRESSED
                    else -> RetVersion.UNKNOWN
                }
            } ?: RetVersion.UNKNOWN

        /**
         * The JSON object under "android" becomes mPlatform, and "presenceEnabled" defaults to
         * false when absent.
         */
        data class PassData(@SerializedName("android")
                            var mPlatform: Platform? = null,
                            @SerializedName("presenceEnabled")
        var mPresenceEnabled: Boolean = false) : Serializable
        {
            // Carries the platform's "jwt" and "combined_jwt" strings plus two flags. Both flags
            // read as false when their keys are missing.
            data class Platform(
                    @SerializedName("jwt")
                    var androidJwt: String? = null,
                    @SerializedName("combined_jwt")
                    var combinedJwt: String? = null,
                    @SerializedName("addedToWallet")
                    var addedToWallet: Boolean = false,
                    @SerializedName("binding_required")
                    var bindingRequired: Boolean = false
        ) : Serializable {

                companion object {

                    /**
                     * Pins the serialized form of Platform so that stored instances stay readable
                     * after compatible edits.
                     */
                    private const val serialVersionUID = -530356503961235651L
                }
            }

            companion object {

                /**
                 * Same pinning for PassData, independent of the id used by Platform.
                 */
                private const val serialVersionUID = -9022550452895435611L
            }
        }

        enum class DeliveryStatus {
            DISABLED, PENDING, DELAYED, FULFILLED
        }

        enum class RetVersion {
            UNKNOWN,
            DEFAULT,
            SIGNED,
            SUPPRESSED
        }
    }

    data class Segmentation(
        @SerializedName("seatInventoryProvider")
        val seatInventoryProvider: String? = null
    ) : Serializable {
        companion object
    }

    @Instrumented
    companion object {
        private val TAG = TmxEventTicketsResponseBody::class.java.simpleName
        fun fromJson(response: String?): TmxEventTicketsResponseBody? {
            try {
                return GsonInstrumentation.fromJson(
                    GsonBuilder().create(),
                    response,
                    TmxEventTicketsResponseBody::class.java
                )
            } catch (e: RuntimeException) {
                Log.e(TAG, "Error parsing JSON: " + e.message)
            }
            return null
        }
    }
}
