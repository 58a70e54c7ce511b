/*
 * Models one ticket record from an event-tickets response, as a class nested inside an otherwise
 * empty outer class. Values arrive in two ways. Constructor parameters marked with
 * @field:SerializedName become private properties, and Gson fills their backing fields from the
 * matching JSON keys. The remaining plain parameters are copied by the init block into same-named
 * properties of the class. The class implements both Serializable and Parcelable, so an instance
 * can move between Android components by Java serialization or as a parcel, and the posting-policy
 * ticket list always starts as a fresh empty list.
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

@Instrumented
class TmxEventTicketsResponseBody {

    class EventTicket(
        @field:SerializedName("event_id") private var mEventId: String?,
        @field:SerializedName("unique_id") private var mUniqueId: String?,
        @field:SerializedName("disco_event_id") private var mDiscoEventId: String?,
        @field:SerializedName("ticket_id") private var mTicketId: String?,
        @field:SerializedName("seat_label") private var mSeatLabel: String?,
        @field:SerializedName("more_actions") private var mTicketActions: MutableList<TicketAction>?,
        @field:SerializedName("added_values") private var addedValues: MutableList<AddedValue>?,
        @field:SerializedName("seat_type") private val seatTypeString: String?,
        @field:SerializedName("general_admission") private var mGeneralAdmission: Boolean,
        @field:SerializedName("section_label_override") private var mSectionLabelOverride: SuppressedLabel?,
        @field:SerializedName("row_label_override") private var mRowLabelOverride: SuppressedLabel?,
        @field:SerializedName("seat_label_override") private var mSeatLabelOverride: SuppressedLabel?,
        @field:SerializedName("seat_increment") private var mSeatIncrement: Int,
        @field:SerializedName("section_label") private var mSectionLabel: String?,
        @field:SerializedName("row_label") private var mRowLabel: String?,
        @field:SerializedName("ticket_type") private val ticketTypeString: String?,
        @field:SerializedName("ticket_type_description") private var mTicketTypeDescription: String?,
        @field:SerializedName("order_status") private var mOrderStatus: String?,
        @field:SerializedName("transfer_status") private val transferStatusString: String?,
        @field:SerializedName("posting_status") private val postingStatusString: String?,
        @field:SerializedName("sell_button_override_url") private var sellButtonOverrideURL: String?,
        @field:SerializedName("event_name") private var mEventName: String?,
        @field:SerializedName("seat_transfer_id") private var mSeatTransferId: String?,
        @field:SerializedName("seat_posting_id") private var mSeatPostingId: String?,
        @field:SerializedName("purchase_date") private var mPurchaseDate: String?,
        @field:SerializedName("order_purchase_date") private var mOrderPurchaseDate: String?,
        @field:SerializedName("print_status") private var mPrintStatus: String?,
        @field:SerializedName("print_eligibility") private var mPrintEligibility: String?,
        @field:SerializedName("order_source") private var mOrderSource: String?,
        @field:SerializedName("is_host_ticket") private var mIsHostTicket: Boolean,
        @field:SerializedName("order_id") private var mOrderId: String?,
        @field:SerializedName("encoded_order_id") private var mEncodedOrderId: String?,
        @field:SerializedName("param_ref") private var mRefOrderId: String?,
        @field:SerializedName("terms_and_conditions") private var mTerms: String?,
        @field:SerializedName("host_branding") private var mHostBranding: HostBranding?,
        @field:SerializedName("delivery_service_type") private var mDeliveryServiceType: String?,
        @field:SerializedName("third_party_resale") private var mThirdPartyResale: Boolean,
        @field:SerializedName("posting") private var mPosting: TmxPostingDetailsResponseBody.TmxPostingItem?,
        @field:SerializedName("transfer") private var mTransfer: TmxTransferDetailsResponseBody.TmxTransferDetailItem?,
        @field:SerializedName("transfer_id") private var mTransferId: String?,
        @field:SerializedName("recipient") private var recipient: TmxTransferDetailsResponseBody.TmxTransferDetailItem.Recipient?,
        @field:SerializedName("seat_attributes") private var mSeatAttributes: MutableList<SeatAttributes>?,
        @field:SerializedName("fan_info") private var mFanInfo: FanInfo?,
        @field:SerializedName("entry_gate") private var mEntryGate: String?,
        @field:SerializedName("delivery") private var mDelivery: Delivery?,
        @field:SerializedName("ticket_price") private var mTicketPrice: Float,
        @field:SerializedName("ticket_price_breakdown") private var mTicketPriceBreakdown: MutableList<BreakdownPrice>?,
        @field:SerializedName("render_status") private var mRenderStatus: String?,
        @field:SerializedName("event_code") private var mEventCode: String?,
        @field:SerializedName("ticket_description") private var ticketDescription: String?,
        @field:SerializedName("ticket_text_lines") private var mTicketLines: MutableList<String>?,
        @field:SerializedName("seat_from") private var mThirdPartySeatFrom: String?,
        @field:SerializedName("seat_thru") private var mThirdPartySeatThru: String?,
        @field:SerializedName("seat_qty") private var mThirdPartySeatQty: Int,
        @field:SerializedName("orders_api") private var mOrdersApi: Boolean,
        @field:SerializedName("vip_color") private val vipColor: String?,
        @field:SerializedName("vip_text") private var vipText: String?,
        @field:SerializedName("event_cpr_status") private var eventCPRStatus: String?,
        @field:SerializedName("mfa_on_view_barcode_enabled") private var isMfaOnViewBarcodeEnabled: Boolean,
        @field:SerializedName("host_v3_branding") private var hostv3Branding: HostV3Branding?,
        @field:SerializedName("more_actions_status") private var moreActionsStatus: String?,

        @field:SerializedName("exchange_status") private var exchangeStatus: String?,
        @field:SerializedName("ticket_status") private var ticketStatus: String?,

        @field:SerializedName("display_order_id") private var displayOrderId: String?,

        seatIndex: String?,

        productType: String?,

        source: EventSource?,

        isAttended: Boolean,
        isProductItem: Boolean,

        productId: String?,

        variantSKU: String?,
        isGlobal: Boolean,

        accountGroups: MutableList<String>?,

        metadata: Metadata?,

        mIsPastEvent: Boolean,
        mEventImageLink: String?,
        mEventDescription: String?,
        mArtistId: String?,
        mArtistName: String?,
        mTransferSentCount: Int,
        mTransferClaimedCount: Int,
        mTransferDate: String?,
        mResaleListedCount: Int,
        mResaleSoldCount: Int,
        mMaxPrice: Int,
        mMinPrice: Int,
        mBundledSeatLabelList: MutableList<String>,
        mCurrency: String?,
        isPresenceEnabledTicket: Boolean,
        isVoidedOrder: Boolean,
        isFakeTicket: Boolean,
        voidedOrderIds: MutableList<String>,
        mEventDate: TmxEventListResponseBody.EventDate?,
        mEventDateTimeDescription: String?,
        private var refEventId: String?,
        mVenue: String?,
        mVenueDetails: String?,
        streetCityRegionPostalCode: String?,
        memberIdFilter: String?,
        mSeatId: String?,
        mIsF2FExchangeEnabled: Boolean,
        priceCodes: MutableList<String>?,
        mStreamingEvent: Boolean,
        mPromoterBranding: TmxEventListResponseBody.PromoterBranding?,

        orderToken: String?,
        assign: AssignSecureTicket?,
        assignStatusString: String?,

        isIdentityEntry: Boolean,
        identityEntryInfoUrl: String?,
        priceCode: TicketsModuleDelegate.PriceCode?,
        orderUpgradeEligibility: String?,
        installmentPlan: InstallmentPlan?,
        ticketSellManageListingsOverrideURL: String?,
        groupAdmin: Boolean,
        mCombinedJwt: String?,

        ) : Serializable, Parcelable {

        // Runs on every constructor call, after the primary-constructor properties above have been
        // stored. Inside this block each plain parameter shadows the class property of the same
        // name. The this. prefix is what selects the property; without it each line would try to
        // assign a parameter to itself, which Kotlin rejects because parameters are read-only.
        init {
            // seatIndex and the following product values (type, source, product id, variant SKU)
            // are stored as given, nulls included; nothing here validates them or substitutes
            // defaults.
            this.seatIndex = seatIndex
            this.productType = productType
            this.source = source
            this.isAttended = isAttended
            this.isProductItem = isProductItem
            this.productId = productId
            this.variantSKU = variantSKU
            this.isGlobal = isGlobal
            this.accountGroups = accountGroups
            this.metadata = metadata
            this.mIsPastEvent = mIsPastEvent
            this.mEventImageLink = mEventImageLink
            this.mEventDescription = mEventDescription
            this.mArtistId = mArtistId
            this.mArtistName = mArtistName
            // Transfer and resale counts, and the max and min prices below, are copied as plain
            // Ints with no range check, so zero or negative values pass through exactly as the
            // caller supplied them.
            this.mTransferSentCount = mTransferSentCount
            this.mTransferClaimedCount = mTransferClaimedCount
            this.mTransferDate = mTransferDate
            this.mResaleListedCount = mResaleListedCount
            this.mResaleSoldCount = mResaleSoldCount
            this.mMaxPrice = mMaxPrice
            this.mMinPrice = mMinPrice
            // mBundledSeatLabelList and voidedOrderIds come from non-null list parameters, so
            // these properties receive a list here, though it may be empty.
            this.mBundledSeatLabelList = mBundledSeatLabelList
            this.mCurrency = mCurrency
            this.isPresenceEnabledTicket = isPresenceEnabledTicket
            this.isVoidedOrder = isVoidedOrder
            this.isFakeTicket = isFakeTicket
            this.voidedOrderIds = voidedOrderIds
            // mEventDate keeps the nested date object from the event-list model as passed,
            // including null; mEventDateTimeDescription is a separate string and is not derived
            // from it here.
            this.mEventDate = mEventDate
            this.mEventDateTimeDescription = mEventDateTimeDescription
            this.mVenue = mVenue
            this.mVenueDetails = mVenueDetails
            this.streetCityRegionPostalCode = streetCityRegionPostalCode
            this.memberIdFilter = memberIdFilter
            this.mSeatId = mSeatId
            this.mIsF2FExchangeEnabled = mIsF2FExchangeEnabled
            this.priceCodes = priceCodes
            this.mStreamingEvent = mStreamingEvent
            this.mPromoterBranding = mPromoterBranding
            // orderToken, assign and assignStatusString are stored independently. A null assign
            // object alongside a non-null status string is accepted, because no cross-check
            // happens at construction.
            this.orderToken = orderToken
            this.assign = assign
            this.assignStatusString = assignStatusString
            this.isIdentityEntry = isIdentityEntry
            this.identityEntryInfoUrl = identityEntryInfoUrl
            // priceCode holds a single delegate PriceCode object, separate from the priceCodes
            // string list assigned above; the two are not reconciled here.
            this.priceCode = priceCode
            this.orderUpgradeEligibility = orderUpgradeEligibility
            this.installmentPlan = installmentPlan
            this.ticketSellManageListingsOverrideURL = ticketSellManageListingsOverrideURL
            this.groupAdmin = groupAdmin
            // mCombinedJwt is the last value taken from the parameter list, and the token string
            // is stored unchanged.
            this.mCombinedJwt = mCombinedJwt
            // mPostingPolicyTickets has no constructor parameter, so this line gives each newly
            // constructed ticket its own empty ArrayList instead of a shared one. Code that later
            // appends posting-policy tickets to an instance built through this constructor starts
            // from zero entries.
            mPostingPolicyTickets = ArrayList()
        }

    }

}
