/*
 * Models one ticket from an event-tickets JSON response. Gson fills the private fields of
 * EventTicket from the snake_case keys named in each @SerializedName, and callers then read them
 * through getters and computed properties. Delivery data is reached only through mDelivery, which
 * the barcode getters and durationToDeliveryDate all read; when it is null they return null or -1.
 * Raw text values such as the assign status and the ticket type description become enums through
 * exact, case-sensitive string matches. equals compares every member one at a time, so two tickets
 * are equal only when all of their values match.
 */
package com.dranotix.tickets.event_tickets

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.newrelic.agent.android.instrumentation.Instrumented
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.network.model.AssignSecureTicket
import com.dranotix.tickets.resale.TmxPostingDetailsResponseBody
import com.dranotix.tickets.transfer.TmxTransferDetailsResponseBody
import com.dranotix.tickets.util.Log
import java.io.Serializable
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeParseException

/**
 * Outer holder for the nested EventTicket model. It declares no members of its own, so all parsing
 * and derived values live in EventTicket.
 */
@Instrumented
class TmxEventTicketsResponseBody {
    /**
     * One ticket record. Every field is private and starts as null, false or 0 until
     * deserialization sets it, so each getter and derived value below must handle the unset case.
     * It implements both Serializable and Parcelable, so it can be passed through Java
     * serialization or an Android Bundle.
     */
    class EventTicket : Serializable, Parcelable {
        /**
         * event_id and unique_id are separate keys. equals checks both, so two records for the
         * same event with different unique ids are not equal.
         */
        @SerializedName("event_id")
        private var mEventId: String? = null
        @SerializedName("unique_id")
        private var mUniqueId: String? = null
        /**
         * Kept apart from mEventId. getDiscoEventId returns it as is and never falls back to
         * mEventId.
         */
        @SerializedName("disco_event_id")
        private var mDiscoEventId: String? = null
        @SerializedName("ticket_id")
        private var mTicketId: String? = null
        /**
         * Plain seat text. The three SuppressedLabel fields below hold separate override values
         * for section, row and seat.
         */
        @SerializedName("seat_label")
        private var mSeatLabel: String? = null
        /**
         * The JSON key more_actions fills mTicketActions. A null list (key absent) and an empty
         * list are not equal in equals.
         */
        @SerializedName("more_actions")
        private var mTicketActions: List<TicketAction>? = null
        @SerializedName("added_values")
        private var addedValues: List<AddedValue>? = null
        /**
         * Raw seat_type text. It is declared val and never assigned in this class, so no code here
         * ever changes its value.
         */
        @SerializedName("seat_type")
        private val seatTypeString: String? = null
        /**
         * The initializer gives false when the key is absent, because the class has a no-argument
         * constructor that runs the field initializers first.
         */
        @SerializedName("general_admission")
        private var mGeneralAdmission = false
        @SerializedName("section_label_override")
        private var mSectionLabelOverride: SuppressedLabel? = null
        @SerializedName("row_label_override")
        private var mRowLabelOverride: SuppressedLabel? = null
        @SerializedName("seat_label_override")
        private var mSeatLabelOverride: SuppressedLabel? = null
        /**
         * Integer seat step, 0 when absent.
         */
        @SerializedName("seat_increment")
        private var mSeatIncrement = 0
        @SerializedName("section_label")
        private var mSectionLabel: String? = null
        @SerializedName("row_label")
        private var mRowLabel: String? = null
        /**
         * Raw ticket_type text. accessibleTypeValue reads mTicketTypeDescription, not this field.
         */
        @SerializedName("ticket_type")
        private val ticketTypeString: String? = null
        /**
         * The only input to accessibleTypeValue, which matches it exactly against a fixed set of
         * labels.
         */
        @SerializedName("ticket_type_description")
        private var mTicketTypeDescription: String? = null
        @SerializedName("order_status")
        private var mOrderStatus: String? = null
        /**
         * Raw transfer status text. This class never converts it to an enum.
         */
        @SerializedName("transfer_status")
        private val transferStatusString: String? = null
        /**
         * Raw posting status text, kept as received, like the transfer status above.
         */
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
        /**
         * Purchase and order purchase dates are both kept as unparsed strings. No date logic in
         * this class reads them.
         */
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
        private var mIsHostTicket = false
        @SerializedName("order_id")
        private var mOrderId: String? = null
        @SerializedName("encoded_order_id")
        private var mEncodedOrderId: String? = null
        @SerializedName("param_ref")
        private var mRefOrderId: String? = null
        @SerializedName("terms_and_conditions")
        private var mTerms: String? = null
        /**
         * Older host branding object. hostv3Branding is stored separately, and equals compares
         * both.
         */
        @SerializedName("host_branding")
        private var mHostBranding: HostBranding? = null
        @SerializedName("delivery_service_type")
        private var mDeliveryServiceType: String? = null
        @SerializedName("third_party_resale")
        private var mThirdPartyResale = false
        /**
         * Posting and transfer details reuse item types from the resale and transfer response
         * bodies, so their equality depends on those types' equals.
         */
        @SerializedName("posting")
        private var mPosting: TmxPostingDetailsResponseBody.TmxPostingItem? = null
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
        /**
         * Source for getBarcode, getDisplayBarcode, getBarcodeUrl and durationToDeliveryDate. When
         * it is null, the barcode getters return null and the duration returns -1.
         */
        @SerializedName("delivery")
        private var mDelivery: Delivery? = null
        /**
         * Float price, 0f when absent. equals compares it with compareTo rather than with plain
         * inequality.
         */
        @SerializedName("ticket_price")
        private var mTicketPrice = 0f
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
         * Third-party seat range as text, with seat_qty as an int that defaults to 0.
         */
        @SerializedName("seat_from")
        private var mThirdPartySeatFrom: String? = null
        @SerializedName("seat_thru")
        private var mThirdPartySeatThru: String? = null
        @SerializedName("seat_qty")
        private var mThirdPartySeatQty = 0
        @SerializedName("orders_api")
        private var mOrdersApi = false
        @SerializedName("vip_color")
        private val vipColor: String? = null
        @SerializedName("vip_text")
        private var vipText: String? = null
        @SerializedName("event_cpr_status")
        private var eventCPRStatus: String? = null
        /**
         * Defaults to false, so a missing key reads as disabled.
         */
        @SerializedName("mfa_on_view_barcode_enabled")
        private var isMfaOnViewBarcodeEnabled = false
        @SerializedName("host_v3_branding")
        private var hostv3Branding: HostV3Branding? = null
        @SerializedName("more_actions_status")
        private var moreActionsStatus: String? = null
        @SerializedName("exchange_status")
        private var exchangeStatus: String? = null
        @SerializedName("ticket_status")
        private var ticketStatus: String? = null
        @SerializedName("display_order_id")
        private var displayOrderId: String? = null
        private var refEventId: String? = null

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

        /**
         * Returns null when there is no delivery. Otherwise it returns the delivery's raw
         * mBarcode, which may itself be null. The !! is needed because a mutable property cannot
         * be smart-cast after its null check.
         */
        fun getBarcode(): String? {
            return if (mDelivery != null) mDelivery!!.mBarcode else null
        }

        /**
         * Same pattern as getBarcode but reads displayBarcode, so the shown barcode and the raw
         * barcode can differ.
         */
        fun getDisplayBarcode(): String? {
            return if (mDelivery != null) mDelivery!!.displayBarcode else null
        }

        /**
         * Copies getDelivery() into a local, so the null check smart-casts without !!. The result
         * is the same as reading mDelivery directly.
         */
        fun getBarcodeUrl(): String? {
            val delivery = getDelivery()
            return if (delivery != null) delivery.mBarcodeUrl else null
        }

        fun getDisplayOrderId(): String? {
            return displayOrderId
        }

        /**
         * Returns the stored list itself, or null when the key was absent.
         */
        fun getAccountGroups(): List<String>? {
            return accountGroups
        }

        fun getAddedValues(): List<AddedValue>? {
            return addedValues
        }

        /**
         * The raw assign object. Its availability is read separately through assignStatus.
         */
        fun getAssign(): AssignSecureTicket? {
            return assign
        }

        fun getDelivery(): Delivery? {
            return mDelivery
        }

        fun getDiscoEventId(): String? {
            return mDiscoEventId
        }

        /**
         * Exact match only. "AVAILABLE" gives AVAILABLE, and "NOT AVAILABLE" with a space gives
         * NOT_AVAILABLE. Any other text, such as "available" or "NOT_AVAILABLE", or a null value
         * gives null.
         */
        val assignStatus: AssignStatus?
            get() = if (assignStatusString == "AVAILABLE") {
                AssignStatus.AVAILABLE
            } else if (assignStatusString == "NOT AVAILABLE") {
                AssignStatus.NOT_AVAILABLE
            } else {
                null
            }

        /**
         * Never null. Any description that is null or matches none of the labels gives UNKNOWN.
         * Matching is exact and case-sensitive: "Wheelchair Accessible" gives
         * WHEELCHAIR_ACCESSIBLE, while "wheelchair accessible" gives UNKNOWN.
         */
        val accessibleTypeValue: AccessibleType
            get() {
                // Copied into a local so that the null check smart-casts to a non-null String.
                val type = mTicketTypeDescription
                if (type != null) {
                    // Several labels share one value. "Limited Mobility" and "Ambulant Disabled"
                    // both give AMBULANT_DISABLED, and "Companion" and "Essential Companion" both
                    // give ESSENTIAL_COMPANION. "Accessible Ticket" gives UNKNOWN explicitly, the
                    // same as the fallback.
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
                // Reached when the description is null or no branch returned.
                return AccessibleType.UNKNOWN
            }

        // Milliseconds from now (UTC) until the delivery date, or -1 when it is missing or cannot be parsed.
        val durationToDeliveryDate: Long
            get() {
                // Stays null on every failure path. The elvis at the end turns that null into -1.
                var durationToDeliveryDate: Long? = null
                // The safe call makes a missing delivery the same as a missing date.
                val deliveryDate = getDelivery()?.deliveryDate
                // A null or empty delivery date skips parsing entirely and yields -1.
                if (deliveryDate != null && deliveryDate.isNotEmpty()) {
                    try {
                        // The zone choice does not change the result, because both sides become
                        // instants before the subtraction.
                        val zonedNow = ZonedDateTime.now(ZoneId.of("UTC"))
                        // run yields the first successful parse result. return@run leaves only the
                        // lambda, not the getter.
                        val deliveryRef = run {
                            // Formats are tried in list order, so when two formats could parse the
                            // same string, the earlier one wins.
                            for (
                                format in Delivery.DELIVERY_DATE_FORMATS
                            ) {
                                // A failed parse for one format becomes null, so the loop moves on
                                // to the next format instead of aborting the whole lookup.
                                val result = try {
                                    ZonedDateTime.parse(deliveryDate, format)
                                } catch (e: DateTimeParseException) {
                                    null
                                }
                                // A null result falls through to the next format. The first
                                // non-null result ends the search.
                                when (result) {
                                    null -> {
                                        /* noop*/
                                    }

                                    else -> {
                                        return@run result
                                    }
                                }
                            }
                            // No format matched, so deliveryRef is null and the difference below
                            // stays null.
                            null
                        }
                        // The signed difference in epoch milliseconds. A delivery one hour after
                        // now gives 3600000, and one two hours ago gives -7200000. A null
                        // deliveryRef carries null through the safe calls.
                        durationToDeliveryDate = deliveryRef?.toInstant()?.toEpochMilli()
                            ?.minus(zonedNow.toInstant().toEpochMilli())
                    } catch (e: Exception) {
                        // Any other exception in the block is logged with TAG. The getter then
                        // still returns -1 instead of throwing.
                        Log.e(
                            TAG,
                            "getDurationToDeliveryDate: Error parsing time",
                            e
                        )
                    }
                }
                // An unset result becomes -1. A parsed date returns the signed difference, which
                // is negative for past dates.
                return durationToDeliveryDate ?: -1
            }
    }
}
