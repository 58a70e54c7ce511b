/*
 * Models one ticket entry from the event tickets response as a Gson-mapped data class, nested in
 * an outer class that holds nothing else. Constructor parameters bind to the server's snake_case
 * keys. Body properties hold extra state that is filled in separately, such as event details,
 * resale counts and branding. Computed flags read the delivery through getDelivery() and mostly
 * compare strings case-insensitively. Barcode setters create a Delivery when needed, and the
 * remaining setters assign their property unchanged.
 */
package com.dranotix.tickets.event_tickets

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.newrelic.agent.android.instrumentation.Instrumented
import com.dranotix.tickets.TicketsModuleDelegate
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.dranotix.tickets.resale.TmxPostingDetailsResponseBody
import com.dranotix.tickets.transfer.TmxTransferDetailsResponseBody
import com.dranotix.tickets.util.convertToDate
import java.io.Serializable
import java.util.Date

/**
 * The outer class only scopes the nested EventTicket type and has no members of its own.
 */
@Instrumented
class TmxEventTicketsResponseBody {

    data class EventTicket(

        @SerializedName(value = "is_global")
        var isGlobal: Boolean = false,

        @SerializedName(value = "account_groups")
        var accountGroups: List<String>? = null
        , @SerializedName("event_id")
        var mEventId: String?,
        @SerializedName("disco_event_id")
        var mDiscoEventId: String?,
        @SerializedName("ticket_id")
        var mTicketId: String?,
        @SerializedName("seat_label")
        var mSeatLabel: String?,
        @SerializedName("more_actions")
        var mTicketActions: List<TicketAction>?,
        @SerializedName("added_values")
        var addedValues: List<AddedValue>?,
        @SerializedName("general_admission")
        var mGeneralAdmission: Boolean,
        @SerializedName("section_label_override")
        var mSectionLabelOverride: SuppressedLabel?,
        @SerializedName("row_label_override")
        var mRowLabelOverride: SuppressedLabel?,
        @SerializedName("seat_label_override")
        var mSeatLabelOverride: SuppressedLabel?,
        @SerializedName("seat_increment")
        var mSeatIncrement: Int,
        @SerializedName("section_label")
        var mSectionLabel: String?,
        @SerializedName("row_label")
        var mRowLabel: String?,
        @SerializedName("order_status")
        var mOrderStatus: String?,
        @SerializedName("event_name")
        var mEventName: String?,
        @SerializedName("seat_transfer_id")
        var mSeatTransferId: String?,
        @SerializedName("seat_posting_id")
        var mSeatPostingId: String?,
        @SerializedName("purchase_date")
        var mPurchaseDate: String?,
        @SerializedName("order_purchase_date")
        var mOrderPurchaseDate: String?,
        @SerializedName("print_status")
        var mPrintStatus: String?,
        @SerializedName("print_eligibility")
        var mPrintEligibility: String?,
        @SerializedName("order_source")
        var mOrderSource: String?,
        @SerializedName("is_host_ticket")
        var mIsHostTicket: Boolean,
        @SerializedName("order_id")
        var mOrderId: String?,
        @SerializedName("encoded_order_id")
        var mEncodedOrderId: String?,
        @SerializedName("param_ref")
        var mRefOrderId: String?,
        @SerializedName("terms_and_conditions")
        var mTerms: String?,
        @SerializedName("host_branding")
        var mHostBranding: HostBranding?,
        @SerializedName("delivery_service_type")
        var mDeliveryServiceType: String?,
        @SerializedName("third_party_resale")
        var mThirdPartyResale: Boolean,
        @SerializedName("posting")
        var mPosting: TmxPostingDetailsResponseBody.TmxPostingItem?,
        @SerializedName("seat_attributes")
        var mSeatAttributes: List<SeatAttributes>?,
        @SerializedName("fan_info")
        var mFanInfo: FanInfo?,
        @SerializedName(value = "order_upgrade_eligibility")
        val orderUpgradeEligibility: String?,
        @SerializedName("entry_gate")
        var mEntryGate: String?,
        @SerializedName("delivery")
        var mDelivery: Delivery?,
        @SerializedName("ticket_price")
        var mTicketPrice: Float,
        @SerializedName("render_status")
        var mRenderStatus: String?,
        @SerializedName("event_code")
        var mEventCode: String?,
        @SerializedName("ticket_text_lines")
        var mTicketLines: List<String>?,
        @SerializedName("seat_from")
        var mThirdPartySeatFrom: String?,
        @SerializedName("seat_thru")
        var mThirdPartySeatThru: String?,
        @SerializedName("seat_qty")
        var mThirdPartySeatQty: Int,
        @SerializedName("orders_api")
        var mOrdersApi: Boolean,
        @SerializedName("event_cpr_status")
        var eventCPRStatus: String?,
        @SerializedName("mfa_on_view_barcode_enabled")
        var isMfaOnViewBarcodeEnabled: Boolean,
        @SerializedName("host_v3_branding")
        var hostv3Branding: HostV3Branding?,
        @SerializedName("exchange_status")
        var exchangeStatus: String?,
        @SerializedName("display_order_id")
        var displayOrderId: String?,
        @SerializedName("is_attended")
        var isAttended: Boolean,
        @SerializedName("is_product_item")
        var isProductItem: Boolean
    ) : Serializable, Parcelable {

        // Body properties sit outside the primary constructor, so the data-class equals, hashCode,
        // toString and copy ignore them. Two tickets that differ only here compare equal, and
        // copy() gives the new ticket these initial values rather than the source's.
        var mIsPastEvent: Boolean = false
        var mEventImageLink: String? = null
        var mEventDescription: String? = null
        var mArtistId: String? = null
        var mArtistName: String? = null
        var mTransferDate: String? = null
        // Resale counts and price bounds start at 0 until something assigns them.
        var mResaleListedCount: Int = 0
        var mResaleSoldCount: Int = 0
        var mMaxPrice: Int = 0
        var mMinPrice: Int = 0
        // Unlike its neighbours this has no default, so reading it before assignment throws
        // UninitializedPropertyAccessException.
        lateinit var mBundledSeatLabelList: List<String>
        var mCurrency: String? = null

        var isPresenceEnabledTicket: Boolean = false
        var isVoidedOrder: Boolean = false
        var isFakeTicket: Boolean = false

        var mEventDate: TmxEventListResponseBody.EventDate? = null
        var mEventDateTimeDescription: String? = null

        // Though declared in the body, it is still bound to the seat_id key during
        // deserialization, and copy() resets it to null.
        @SerializedName("seat_id")
        var mSeatId: String? = null

        var mIsF2FExchangeEnabled: Boolean = false

        var mStreamingEvent: Boolean = false

        var mPromoterBranding: TmxEventListResponseBody.PromoterBranding? = null


        // Has no setter, so any value other than false comes from the identity_entry key when the
        // ticket is deserialized.
        @SerializedName("identity_entry")
        val isIdentityEntry: Boolean = false

        var mCombinedJwt: String? = null

        // False when no delivery is set. Otherwise it is true only when deviceKeyBindingRequired
        // is exactly true, so a null flag also reads false.
        val isDeviceKeyBindingRequired: Boolean
            get() = if (getDelivery() != null) {
                getDelivery()?.deviceKeyBindingRequired == true
            } else false

        // True when deliveryStatus matches DELAYED in any case, so delayed counts too. Also true
        // when deliveryDate converts to a moment after the current time. A missing delivery, a
        // null status or a date that convertToDate turns into null makes that branch false.
        val isInDelayedStatus: Boolean
            get() = if (getDelivery()?.deliveryStatus.equals(
                    "DELAYED",
                    true
                ) || getDelivery()?.deliveryDate?.convertToDate()
                    ?.after(Date()) == true
            )
                true else false

        // A null eligibility compares false, while ELIGIBLE, eligible and Eligible all give true.
        val isOrderEligibleForUpgrade: Boolean
            get() = if (orderUpgradeEligibility.equals("ELIGIBLE", true)) true else false

        // Every condition must hold: render status AVAILABLE in any case, a delivery whose
        // segmentType is ROTATING_SYMBOLOGY in any case, and a non-empty otpMessage. For example,
        // status available with segment rotating_symbology but an empty otpMessage gives false.
        val isRotatingBarcode: Boolean
            get() = if ("AVAILABLE".equals(
                    mRenderStatus,
                    true
                ) && getDelivery() != null && getDelivery()?.segmentType != null && getDelivery()?.segmentType.equals(
                    "ROTATING_SYMBOLOGY",
                    true
                ) && getDelivery()?.otpMessage != null && getDelivery()?.otpMessage?.isNotEmpty() == true
            )
                true else false

        // Unlike the other flags this comparison is exact and case-sensitive, so willcall gives
        // false. A missing delivery also gives false, because null never equals the literal.
        val isSuperbowl: Boolean
            get() = getDelivery()?.deliveryType == "WILLCALL"
        // Case-insensitive THIRDPARTY match; thirdparty gives true, and a missing delivery or null
        // deliveryType gives false.
        val isThirdPartyType: Boolean
            get() = if (getDelivery() != null && getDelivery()?.deliveryType.equals(
                    "THIRDPARTY",
                    true
                )
            ) true else false

        // The barcode setters create an empty delivery first when none is set yet.
        fun setBarcode(barcode: String?) {
            // A null barcode still goes through this step, leaving a Delivery whose barcode is
            // null.
            if (getDelivery() == null) {
                mDelivery = Delivery()
            }
            mDelivery?.mBarcode = barcode
        }

        // Same create-then-assign step as setBarcode, writing mBarcodeUrl. An existing Delivery is
        // kept, so a barcode set earlier survives.
        fun setBarcodeUrl(barcodeUrl: String?) {
            if (getDelivery() == null) {
                mDelivery = Delivery()
            }
            mDelivery?.mBarcodeUrl = barcodeUrl
        }

        // Also reuses any existing Delivery, so calling the three barcode setters in any order
        // fills one object rather than replacing it.
        fun setDisplayBarcode(displayBarcode: String?) {
            if (getDelivery() == null) {
                mDelivery = Delivery()
            }
            mDelivery?.displayBarcode = displayBarcode
        }

        // These setters assign without checks. A list is stored by reference, so later changes to
        // the caller's list show through this property.
        fun setMTicketPriceBreakdown(mTicketPriceBreakdown: List<BreakdownPrice>?) {
            this.mTicketPriceBreakdown = mTicketPriceBreakdown
        }

        fun setMTicketTypeDescription(mTicketTypeDescription: String?) {
            this.mTicketTypeDescription = mTicketTypeDescription
        }

        fun setMTransfer(mTransfer: TmxTransferDetailsResponseBody.TmxTransferDetailItem?) {
            this.mTransfer = mTransfer
        }

        // Counts are stored as given, and negative or zero values are accepted unchanged.
        fun setMTransferClaimedCount(mTransferClaimedCount: Int) {
            this.mTransferClaimedCount = mTransferClaimedCount
        }

        fun setMTransferId(mTransferId: String?) {
            this.mTransferId = mTransferId
        }

        fun setMTransferSentCount(mTransferSentCount: Int) {
            this.mTransferSentCount = mTransferSentCount
        }

        // Stored without any uniqueness check against other tickets.
        fun setMUniqueId(mUniqueId: String?) {
            this.mUniqueId = mUniqueId
        }

        fun setMVenue(mVenue: String?) {
            this.mVenue = mVenue
        }

        fun setMVenueDetails(mVenueDetails: String?) {
            this.mVenueDetails = mVenueDetails
        }

        fun setMemberIdFilter(memberIdFilter: String?) {
            this.memberIdFilter = memberIdFilter
        }

        fun setMetadata(metadata: Metadata?) {
            this.metadata = metadata
        }

        fun setMoreActionsStatus(moreActionsStatus: String?) {
            this.moreActionsStatus = moreActionsStatus
        }

        // Stores the delegate's PriceCode as is, and passing null clears it.
        fun setPriceCode(priceCode: TicketsModuleDelegate.PriceCode?) {
            this.priceCode = priceCode
        }

        fun setPriceCodes(priceCodes: List<String>?) {
            this.priceCodes = priceCodes
        }

        fun setProductId(productId: String?) {
            this.productId = productId
        }

        fun setProductType(productType: String?) {
            this.productType = productType
        }

        // Keeps the transfer recipient object itself; nothing is copied from it.
        fun setRecipient(recipient: TmxTransferDetailsResponseBody.TmxTransferDetailItem.Recipient?) {
            this.recipient = recipient
        }

        fun setRefEventId(refEventId: String?) {
            this.refEventId = refEventId
        }

        fun setSeatIndex(seatIndex: String?) {
            this.seatIndex = seatIndex
        }

        // Stored unchanged; no URL format check happens here.
        fun setSellButtonOverrideURL(sellButtonOverrideURL: String?) {
            this.sellButtonOverrideURL = sellButtonOverrideURL
        }
    }
}
