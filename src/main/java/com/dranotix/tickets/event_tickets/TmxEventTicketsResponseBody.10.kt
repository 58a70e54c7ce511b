/*
 * Defines the Gson-mapped shape of one ticket in an event tickets response. The EventTicket data
 * class nested in TmxEventTicketsResponseBody takes its JSON keys through @SerializedName and
 * keeps them in private, mostly nullable properties. Its posting, transfer and recipient objects
 * reuse the types from the resale and transfer response bodies, so a ticket carries its own resale
 * and transfer details. The only logic here is a hand-written hashCode that folds every property,
 * in a fixed order, into one Int. Because EventTicket is both Serializable and Parcelable,
 * instances can be put into Android Bundles and Intent extras.
 */
package com.dranotix.tickets.event_tickets

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.newrelic.agent.android.instrumentation.Instrumented
import com.dranotix.tickets.resale.TmxPostingDetailsResponseBody
import com.dranotix.tickets.transfer.TmxTransferDetailsResponseBody
import java.io.Serializable

/**
 * New Relic agent annotation; in this file the outer class declares nothing but EventTicket, so it
 * only serves as a namespace for it.
 */
@Instrumented
class TmxEventTicketsResponseBody {

    data class EventTicket(
        @SerializedName("event_id")
        private var mEventId: String?,
        @SerializedName("unique_id")
        private var mUniqueId: String?,
        @SerializedName("disco_event_id")
        private var mDiscoEventId: String?,
        @SerializedName("ticket_id")
        private var mTicketId: String?,
        @SerializedName("seat_label")
        private var mSeatLabel: String?,
        @SerializedName("more_actions")
        private var mTicketActions: List<TicketAction>?,
        @SerializedName("added_values")
        private var addedValues: List<AddedValue>?,
        @SerializedName("seat_type")
        private val seatTypeString: String?,
        @SerializedName("general_admission")
        private var mGeneralAdmission: Boolean,
        @SerializedName("section_label_override")
        private var mSectionLabelOverride: SuppressedLabel?,
        @SerializedName("row_label_override")
        private var mRowLabelOverride: SuppressedLabel?,
        @SerializedName("seat_label_override")
        private var mSeatLabelOverride: SuppressedLabel?,
        @SerializedName("seat_increment")
        private var mSeatIncrement: Int,
        @SerializedName("section_label")
        private var mSectionLabel: String?,
        @SerializedName("row_label")
        private var mRowLabel: String?,
        @SerializedName("ticket_type")
        private val ticketTypeString: String?,
        @SerializedName("ticket_type_description")
        private var mTicketTypeDescription: String?,
        @SerializedName("order_status")
        private var mOrderStatus: String?,
        @SerializedName("transfer_status")
        private val transferStatusString: String?,
        @SerializedName("posting_status")
        private val postingStatusString: String?,
        @SerializedName("sell_button_override_url")
        private var sellButtonOverrideURL: String?,
        @SerializedName("event_name")
        private var mEventName: String?,
        @SerializedName("seat_transfer_id")
        private var mSeatTransferId: String?,
        @SerializedName("seat_posting_id")
        private var mSeatPostingId: String?,
        @SerializedName("purchase_date")
        private var mPurchaseDate: String?,
        @SerializedName("order_purchase_date")
        private var mOrderPurchaseDate: String?,
        @SerializedName("print_status")
        private var mPrintStatus: String?,
        @SerializedName("print_eligibility")
        private var mPrintEligibility: String?,
        @SerializedName("order_source")
        private var mOrderSource: String?,
        @SerializedName("is_host_ticket")
        private var mIsHostTicket: Boolean,
        @SerializedName(value = "order_id")
        private var mOrderId: String?,
        @SerializedName(value = "encoded_order_id")
        private var mEncodedOrderId: String?,
        @SerializedName(value = "param_ref")
        private var mRefOrderId: String?,
        @SerializedName("terms_and_conditions")
        private var mTerms: String?,
        @SerializedName("host_branding")
        private var mHostBranding: HostBranding?,
        @SerializedName("delivery_service_type")
        private var mDeliveryServiceType: String?,
        @SerializedName("third_party_resale")
        private var mThirdPartyResale: Boolean,
        @SerializedName("posting")
        private var mPosting: TmxPostingDetailsResponseBody.TmxPostingItem?,
        @SerializedName("transfer")
        private var mTransfer: TmxTransferDetailsResponseBody.TmxTransferDetailItem?,
        @SerializedName("transfer_id")
        private var mTransferId: String?,
        @SerializedName("recipient")
        private var recipient: TmxTransferDetailsResponseBody.TmxTransferDetailItem.Recipient?,
        @SerializedName("seat_attributes")
        private var mSeatAttributes: List<SeatAttributes>?,
        @SerializedName("fan_info")
        private var mFanInfo: FanInfo?,
        @SerializedName("entry_gate")
        private var mEntryGate: String?,
        @SerializedName("delivery")
        private var mDelivery: Delivery?,
        @SerializedName("ticket_price")
        private var mTicketPrice: Float,
        @SerializedName("ticket_price_breakdown")
        private var mTicketPriceBreakdown: List<BreakdownPrice>?,
        @SerializedName("render_status")
        private var mRenderStatus: String?,
        @SerializedName("event_code")
        private var mEventCode: String?,
        @SerializedName("ticket_description")
        private var ticketDescription: String?,
        @SerializedName("ticket_text_lines")
        private var mTicketLines: List<String>?,
        @SerializedName("seat_from")
        private var mThirdPartySeatFrom: String?,
        @SerializedName("seat_thru")
        private var mThirdPartySeatThru: String?,
        @SerializedName("seat_qty")
        private var mThirdPartySeatQty: Int,
        @SerializedName("orders_api")
        private var mOrdersApi: Boolean,
        @SerializedName("vip_color")
        private val vipColor: String?,
        @SerializedName("vip_text")
        private var vipText: String?,
        @SerializedName("event_cpr_status")
        private var eventCPRStatus: String?,
        @SerializedName("mfa_on_view_barcode_enabled")
        private var isMfaOnViewBarcodeEnabled: Boolean,
        @SerializedName("host_v3_branding")
        private var hostv3Branding: HostV3Branding?,
        @SerializedName("more_actions_status")
        private var moreActionsStatus: String?,
        @SerializedName("exchange_status")
        private var exchangeStatus: String?,
        @SerializedName("ticket_status")
        private var ticketStatus: String?,
        @SerializedName("display_order_id")
        private var displayOrderId: String?,
        private var refEventId: String?
    ): Serializable, Parcelable {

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
    }
}
