/*
 * Models one ticket from an event tickets response as a flat, mutable record nested inside an
 * outer class that holds no state of its own. EventTicket keeps identifiers, seat labels, order,
 * transfer, resale, pricing, branding and event details side by side. Posting, transfer, delivery
 * and assignment data are held as nested objects, while statuses and types stay as raw strings.
 * Instances can be passed through Java serialization and Android parcels, and every constructor
 * property also takes part in the equality that the data class generates.
 */
package com.dranotix.tickets.event_tickets

import android.os.Parcelable
import com.newrelic.agent.android.instrumentation.Instrumented
import com.dranotix.tickets.TicketsModuleDelegate
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.network.model.AssignSecureTicket
import com.dranotix.tickets.resale.TmxPostingDetailsResponseBody
import com.dranotix.tickets.transfer.TmxTransferDetailsResponseBody
import java.io.Serializable

/**
 * Acts only as an enclosing scope for EventTicket: it declares no fields or methods, so nothing is
 * constructed on it or shared between tickets.
 */
@Instrumented
class TmxEventTicketsResponseBody {

    /**
     * Equals, hashCode, toString, copy and componentN are generated from every constructor
     * property, so two tickets are equal only when all of them match, including nested objects and
     * lists. Almost every property is a var, so changing one after the ticket is placed in a
     * HashSet or used as a HashMap key changes its hash, and the entry can no longer be found. The
     * Boolean, Int and Float properties, plus mBundledSeatLabelList and voidedOrderIds, are
     * non-null and must always be supplied; an empty list stands for none. seatTypeString is the
     * only val, so copy is needed to change it.
     */
    data class EventTicket(
        var mEventId: String?,
        var mUniqueId: String?,
        var mDiscoEventId: String?,
        var mTicketId: String?,
        var mSeatLabel: String?,
        @kr.c_2("more_actions") var mTicketActions: List<TicketAction>?,
        @kr.c_2("added_values") var addedValues: List<AddedValue>?,
        @kr.c_2("seat_type") val seatTypeString: String?,
        @kr.c_2("general_admission") var mGeneralAdmission: Boolean,
        var mSectionLabelOverride: SuppressedLabel?,
        var mRowLabelOverride: SuppressedLabel?,
        var mSeatLabelOverride: SuppressedLabel?,
        var mSeatIncrement: Int,
        var mSectionLabel: String?,
        var mRowLabel: String?,
        var ticketTypeString: String?,
        var mTicketTypeDescription: String?,
        var mOrderStatus: String?,
        var transferStatusString: String?,
        var postingStatusString: String?,
        var sellButtonOverrideURL: String?,
        var mEventName: String?,
        var mSeatTransferId: String?,
        var mSeatPostingId: String?,
        var mPurchaseDate: String?,
        var mOrderPurchaseDate: String?,
        var mPrintStatus: String?,
        var mPrintEligibility: String?,
        var mOrderSource: String?,
        var mIsHostTicket: Boolean,
        var mOrderId: String?,
        var mEncodedOrderId: String?,
        var mRefOrderId: String?,
        var mTerms: String?,
        var mHostBranding: HostBranding?,
        var mDeliveryServiceType: String?,
        var mThirdPartyResale: Boolean,
        var mPosting: TmxPostingDetailsResponseBody.TmxPostingItem?,
        var mTransfer: TmxTransferDetailsResponseBody.TmxTransferDetailItem?,
        var mTransferId: String?,
        var recipient: TmxTransferDetailsResponseBody.TmxTransferDetailItem.Recipient?,
        @kr.c_2("seat_attributes") var mSeatAttributes: List<SeatAttributes>?,
        var mFanInfo: FanInfo?,
        var mEntryGate: String?,
        var mDelivery: Delivery?,
        var mTicketPrice: Float,
        @kr.c_2("ticket_price_breakdown") var mTicketPriceBreakdown: List<BreakdownPrice>?,
        var mRenderStatus: String?,
        var mEventCode: String?,
        var ticketDescription: String?,
        @kr.c_2("ticket_text_lines") var mTicketLines: List<String>?,
        var mThirdPartySeatFrom: String?,
        var mThirdPartySeatThru: String?,
        var mThirdPartySeatQty: Int,
        var mOrdersApi: Boolean,
        var vipColor: String?,
        @kr.c_2("vip_text") var vipText: String?,
        @kr.c_2("event_cpr_status") var eventCPRStatus: String?,
        @kr.c_2("mfa_on_view_barcode_enabled") var isMfaOnViewBarcodeEnabled: Boolean,
        @kr.c_2("host_v3_branding") var hostv3Branding: HostV3Branding?,
        @kr.c_2("more_actions_status") var moreActionsStatus: String?,
        @kr.c_2("exchange_status") var exchangeStatus: String?,
        @kr.c_2("ticket_status") var ticketStatus: String?,
        @kr.c_2("display_order_id") var displayOrderId: String?,
        @kr.c_2("seat_index") var seatIndex: String?,
        @kr.c_2("product_type") var productType: String?,
        @kr.c_2("ticket_source") var source: EventSource?,
        @kr.c_2("is_attended") var isAttended: Boolean,
        @kr.c_2("is_product_item") var isProductItem: Boolean,
        @kr.c_2("product_id") var productId: String?,
        @kr.c_2("variant_sku") var variantSKU: String?,
        @kr.c_2("is_global") var isGlobal: Boolean,
        @kr.c_2("account_groups") var accountGroups: List<String>?,
        @kr.c_2("metadata") var metadata: Metadata?,
        var mIsPastEvent: Boolean,
        var mEventImageLink: String?,
        var mEventDescription: String?,
        var mArtistId: String?,
        var mArtistName: String?,
        var mTransferSentCount: Int,
        var mTransferClaimedCount: Int,
        var mTransferDate: String?,
        var mResaleListedCount: Int,
        var mResaleSoldCount: Int,
        var mMaxPrice: Int,
        var mMinPrice: Int,
        var mBundledSeatLabelList: List<String>,
        var mCurrency: String?,
        var isPresenceEnabledTicket: Boolean,
        var isVoidedOrder: Boolean,
        var isFakeTicket: Boolean,
        var voidedOrderIds: List<String>,
        var mEventDate: TmxEventListResponseBody.EventDate?,
        var mEventDateTimeDescription: String?,
        var refEventId: String?,
        var mVenue: String?,
        var mVenueDetails: String?,
        var streetCityRegionPostalCode: String?,
        @kr.c_2("member_id_filter") var memberIdFilter: String?,
        var mSeatId: String?,
        var mIsF2FExchangeEnabled: Boolean,
        @kr.c_2("price_codes") var priceCodes: List<String>?,
        var mStreamingEvent: Boolean,
        var mPromoterBranding: TmxEventListResponseBody.PromoterBranding?,
        var orderToken: String?,
        var assign: AssignSecureTicket?,
        var assignStatusString: String?,
        var isIdentityEntry: Boolean,
        var identityEntryInfoUrl: String?,
        var priceCode: TicketsModuleDelegate.PriceCode?,
        var orderUpgradeEligibility: String?,
        var installmentPlan: InstallmentPlan?,
        var ticketSellManageListingsOverrideURL: String?,
        var groupAdmin: Boolean,
        var mCombinedJwt: String?
    ) : Serializable, Parcelable {

        // Returns 0, the Parcelable value meaning the flattened ticket contains no file
        // descriptors, so the CONTENTS_FILE_DESCRIPTOR flag is never reported.
        override fun describeContents(): Int {
            // A constant, so the result is the same for every ticket regardless of which nullable
            // fields or nested objects are set.
            return 0
        }
    }
}
