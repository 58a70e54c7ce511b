/*
 * Declares the JSON model for a single ticket in an event-tickets response, using Gson's
 * @SerializedName bindings. The outer class only serves as a namespace for EventTicket. When Gson
 * reads a response body, it fills each annotated field from its snake_case key by reflection.
 * Posting, transfer and recipient data reuse item types from the resale and transfer response
 * bodies. A small group of fields carry no annotation and are set through plain setters, and
 * toString joins every field into a single name=value string.
 */
package com.dranotix.tickets.event_tickets

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.resale.TmxPostingDetailsResponseBody
import com.dranotix.tickets.transfer.TmxTransferDetailsResponseBody
import java.io.Serializable

/**
 * Has no members of its own, so code refers to the ticket type as
 * TmxEventTicketsResponseBody.EventTicket.
 */
class TmxEventTicketsResponseBody {

    /**
     * Gson reflection writes almost all state directly into the private fields, so most of them
     * have no setter here. The only way to change a value after parsing is through the few setters
     * declared further down.
     */
    class EventTicket : Serializable, Parcelable {
        @SerializedName("event_id")
        private var mEventId: String? = null

        @SerializedName("unique_id")
        private var mUniqueId: String? = null

        @SerializedName("disco_event_id")
        private var mDiscoEventId: String? = null

        @SerializedName("ticket_id")
        private var mTicketId: String? = null

        @SerializedName("seat_label")
        private var mSeatLabel: String? = null

        /**
         * Stays null when the response has no more_actions key. An empty list appears only when
         * the JSON holds an empty array, so code reading this field has to handle both null and
         * empty.
         */
        @SerializedName("more_actions")
        private var mTicketActions: List<TicketAction>? = null

        @SerializedName("added_values")
        private var addedValues: List<AddedValue>? = null


        /**
         * Declared as val with a null initializer, yet Gson still assigns it, because it sets
         * fields through reflection rather than through Kotlin setters. No code shown converts
         * this raw seat_type string into a typed value.
         */
        @SerializedName("seat_type")
        private val seatTypeString: String? = null

        /**
         * Primitive fields keep their initializer when the key is missing. For example, a body
         * without general_admission leaves this false, exactly as an explicit false would.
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
         * An absent seat_increment yields 0. Because of that, a 0 here cannot tell a missing key
         * apart from an increment that really is zero.
         */
        @SerializedName("seat_increment")
        private var mSeatIncrement: Int = 0

        @SerializedName("section_label")
        private var mSectionLabel: String? = null

        @SerializedName("row_label")
        private var mRowLabel: String? = null

        /**
         * Like seatTypeString, this is a read-only raw string that Gson fills by reflection and no
         * shown code ever reassigns.
         */
        @SerializedName("ticket_type")
        private val ticketTypeString: String? = null

        @SerializedName("ticket_type_description")
        private var mTicketTypeDescription: String? = null

        @SerializedName("order_status")
        private var mOrderStatus: String? = null

        /**
         * Holds the transfer status exactly as the server sent it; nothing in this class validates
         * or parses it.
         */
        @SerializedName("transfer_status")
        private val transferStatusString: String? = null

        @SerializedName("posting_status")
        private val postingStatusString: String? = null

        @SerializedName("sell_button_override_url")
        private var sellButtonOverrideURL: String? = null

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

        /**
         * Holds the nested posting object parsed with the resale response's item type. It is null
         * when the ticket's JSON has no posting key.
         */
        @SerializedName("posting")
        private var mPosting: TmxPostingDetailsResponseBody.TmxPostingItem? = null

        /**
         * The nested transfer object uses the transfer response's item type, and recipient further
         * down uses that item's nested Recipient type.
         */
        @SerializedName("transfer")
        private var mTransfer: TmxTransferDetailsResponseBody.TmxTransferDetailItem? = null

        @SerializedName("transfer_id")
        private var mTransferId: String? = null

        @SerializedName("recipient")
        private var recipient: TmxTransferDetailsResponseBody.TmxTransferDetailItem.Recipient? = null

        @SerializedName("seat_attributes")
        private var mSeatAttributes: List<SeatAttributes>? = null

        @SerializedName("fan_info")
        private var mFanInfo: FanInfo? = null

        @SerializedName("entry_gate")
        private var mEntryGate: String? = null

        @SerializedName("delivery")
        private var mDelivery: Delivery? = null

        /**
         * Initialised as 0.toFloat(), which is 0.0f, so a body without ticket_price reads as a
         * price of 0.0 and not as null.
         */
        @SerializedName("ticket_price")
        private var mTicketPrice: Float = 0.toFloat()

        @SerializedName("ticket_price_breakdown")
        private var mTicketPriceBreakdown: List<BreakdownPrice>? = null

        @SerializedName("render_status")
        private var mRenderStatus: String? = null

        @SerializedName("event_code")
        private var mEventCode: String? = null

        @SerializedName("ticket_description")
        private var ticketDescription: String? = null

        @SerializedName("ticket_text_lines")
        private var mTicketLines: List<String>? = null

        /**
         * seat_from, seat_thru and seat_qty are separate keys that Gson fills independently.
         * Nothing here checks that the quantity matches the from-to range; for instance, from "1"
         * through "4" alongside a seat_qty of 2 would be stored without complaint.
         */
        @SerializedName("seat_from")
        private var mThirdPartySeatFrom: String? = null

        @SerializedName("seat_thru")
        private var mThirdPartySeatThru: String? = null

        @SerializedName("seat_qty")
        private var mThirdPartySeatQty: Int = 0

        @SerializedName("orders_api")
        private var mOrdersApi: Boolean = false

        @SerializedName("vip_color")
        private val vipColor: String? = null

        @SerializedName("vip_text")
        private var vipText: String? = null

        @SerializedName("event_cpr_status")
        private var eventCPRStatus: String? = null

        @SerializedName("mfa_on_view_barcode_enabled")
        private var isMfaOnViewBarcodeEnabled: Boolean = false

        @SerializedName("more_actions_status")
        private var moreActionsStatus: String? = null

        @SerializedName("ticket_status")
        private var ticketStatus: String? = null

        /**
         * Parsed from ticket_source when present. It can also be replaced afterwards through
         * setSource.
         */
        @SerializedName("ticket_source")
        private var source: EventSource? = null

        /**
         * Replaces whatever Gson parsed from ticket_source, and passing null clears it.
         */
        fun setSource(source: EventSource?) {
            this.source = source
        }

        @SerializedName("variant_sku")
        private var variantSKU: String? = null

        private var isVoidedOrder: Boolean = false

        /**
         * Starts as an empty ArrayList, so before any setter runs, reading this gives an empty
         * list rather than null.
         */
        private var voidedOrderIds:List<String> = ArrayList()

        /**
         * Carries no annotation and is written only by setStreetCityRegionPostalCode in the code
         * shown.
         */
        private var streetCityRegionPostalCode: String? = null

        /**
         * Stores the reference exactly as passed. A null argument clears the value that was stored
         * before.
         */
        fun setStreetCityRegionPostalCode(streetCityRegionPostalCode: String?) {
            this.streetCityRegionPostalCode = streetCityRegionPostalCode
        }

        /**
         * Overwrites the description Gson read from ticket_description, so whichever of the two
         * writes happens last is the one that stays.
         */
        fun setTicketDescription(ticketDescription: String?) {
            this.ticketDescription = ticketDescription
        }

        /**
         * Stores the list reference itself without copying it. Later changes made to a mutable
         * list passed in here will show through this field.
         */
        fun setTicketPriceBreakdown(mTicketPriceBreakdown: List<BreakdownPrice>?) {
            this.mTicketPriceBreakdown = mTicketPriceBreakdown
        }

        /**
         * Replaces the ticket_status value from parsing with the string given, and performs no
         * validation.
         */
        fun setTicketStatus(ticketStatus: String?) {
            this.ticketStatus = ticketStatus
        }

        fun setVariantSKU(variantSKU: String?) {
            this.variantSKU = variantSKU
        }

        fun setVipText(vipText: String?) {
            this.vipText = vipText
        }

        fun setVoidedOrder(voidedOrder: Boolean) {
            isVoidedOrder = voidedOrder
        }

        /**
         * Keeps the caller's list reference as it is, replacing the empty default set at
         * initialisation.
         */
        fun setVoidedOrderIds(voidedOrderIds: List<String>) {
            this.voidedOrderIds = voidedOrderIds
        }


        /**
         * Builds the result with Kotlin string templates, so a null field prints as the text null,
         * and lists and nested objects print through their own toString. For example, a ticket
         * with only event_id "E1" parsed begins "EventTicket(mEventId=E1, mUniqueId=null, ...".
         */
        override fun toString(): String {
            return "EventTicket(mEventId=$mEventId, mUniqueId=$mUniqueId, mDiscoEventId=$mDiscoEventId, mTicketId=$mTicketId, mSeatLabel=$mSeatLabel, mTicketActions=$mTicketActions, addedValues=$addedValues, seatTypeString=$seatTypeString, mGeneralAdmission=$mGeneralAdmission, mSectionLabelOverride=$mSectionLabelOverride, mRowLabelOverride=$mRowLabelOverride, mSeatLabelOverride=$mSeatLabelOverride, mSeatIncrement=$mSeatIncrement, mSectionLabel=$mSectionLabel, mRowLabel=$mRowLabel, ticketTypeString=$ticketTypeString, mTicketTypeDescription=$mTicketTypeDescription, mOrderStatus=$mOrderStatus, transferStatusString=$transferStatusString, postingStatusString=$postingStatusString, sellButtonOverrideURL=$sellButtonOverrideURL, mEventName=$mEventName, mSeatTransferId=$mSeatTransferId, mSeatPostingId=$mSeatPostingId, mPurchaseDate=$mPurchaseDate, mOrderPurchaseDate=$mOrderPurchaseDate, mPrintStatus=$mPrintStatus, mPrintEligibility=$mPrintEligibility, mOrderSource=$mOrderSource, mIsHostTicket=$mIsHostTicket, mOrderId=$mOrderId, mEncodedOrderId=$mEncodedOrderId, mRefOrderId=$mRefOrderId, mTerms=$mTerms, mHostBranding=$mHostBranding, mDeliveryServiceType=$mDeliveryServiceType, mThirdPartyResale=$mThirdPartyResale, mPosting=$mPosting, mTransfer=$mTransfer, mTransferId=$mTransferId, recipient=$recipient, mSeatAttributes=$mSeatAttributes, mFanInfo=$mFanInfo, mEntryGate=$mEntryGate, mDelivery=$mDelivery, mTicketPrice=$mTicketPrice, mTicketPriceBreakdown=$mTicketPriceBreakdown, mRenderStatus=$mRenderStatus, mEventCode=$mEventCode, ticketDescription=$ticketDescription, mTicketLines=$mTicketLines, mThirdPartySeatFrom=$mThirdPartySeatFrom, mThirdPartySeatThru=$mThirdPartySeatThru, mThirdPartySeatQty=$mThirdPartySeatQty, mOrdersApi=$mOrdersApi, vipColor=$vipColor, vipText=$vipText, eventCPRStatus=$eventCPRStatus, isMfaOnViewBarcodeEnabled=$isMfaOnViewBarcodeEnabled, hostv3Branding=$hostv3Branding, moreActionsStatus=$moreActionsStatus, exchangeStatus=$exchangeStatus, ticketStatus=$ticketStatus, displayOrderId=$displayOrderId, seatIndex=$seatIndex, productType=$productType, source=$source, isAttended=$isAttended, isProductItem=$isProductItem, productId=$productId, variantSKU=$variantSKU, isGlobal=$isGlobal, accountGroups=$accountGroups, metadata=$metadata, mIsPastEvent=$mIsPastEvent, mEventImageLink=$mEventImageLink, mEventDescription=$mEventDescription, mArtistId=$mArtistId, mArtistName=$mArtistName, mTransferSentCount=$mTransferSentCount, mTransferClaimedCount=$mTransferClaimedCount, mTransferDate=$mTransferDate, mResaleListedCount=$mResaleListedCount, mResaleSoldCount=$mResaleSoldCount, mMaxPrice=$mMaxPrice, mMinPrice=$mMinPrice, mBundledSeatLabelList=$mBundledSeatLabelList, mCurrency=$mCurrency, isPresenceEnabledTicket=$isPresenceEnabledTicket, isVoidedOrder=$isVoidedOrder, isFakeTicket=$isFakeTicket, voidedOrderIds=$voidedOrderIds, mEventDate=$mEventDate, mEventDateTimeDescription=$mEventDateTimeDescription, refEventId=$refEventId, mVenue=$mVenue, mVenueDetails=$mVenueDetails, streetCityRegionPostalCode=$streetCityRegionPostalCode, memberIdFilter=$memberIdFilter, mSeatId=$mSeatId, mIsF2FExchangeEnabled=$mIsF2FExchangeEnabled, priceCodes=$priceCodes, mStreamingEvent=$mStreamingEvent, mPromoterBranding=$mPromoterBranding, orderToken=$orderToken, assign=$assign, assignStatusString=$assignStatusString, isIdentityEntry=$isIdentityEntry, identityEntryInfoUrl=$identityEntryInfoUrl, priceCode=$priceCode, orderUpgradeEligibility=$orderUpgradeEligibility, installmentPlan=$installmentPlan, ticketSellManageListingsOverrideURL=$ticketSellManageListingsOverrideURL, groupAdmin=$groupAdmin, mCombinedJwt=$mCombinedJwt)"
        }
    }

}
