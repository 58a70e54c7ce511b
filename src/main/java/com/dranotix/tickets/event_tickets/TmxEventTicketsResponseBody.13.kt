/*
 * Holds the per-ticket data model for an event-tickets response, where each nullable field of
 * EventTicket carries a key string in its annotation. EventTicket flattens itself into an Android
 * Parcel field by field in one fixed sequence. Booleans become 1 or 0, nested objects go through
 * writeSerializable, and lists get a presence flag followed by a count. The nested AddedValue
 * writes itself through its own writeToParcel and is rebuilt by its CREATOR in the same six-string
 * order. A companion helper collects the ticket ids of all tickets that belong to a given event
 * id.
 */
package com.dranotix.tickets.event_tickets

import android.os.Parcel
import android.os.Parcelable
import com.newrelic.agent.android.instrumentation.Instrumented
import com.dranotix.tickets.resale.TmxPostingDetailsResponseBody
import com.dranotix.tickets.transfer.TmxTransferDetailsResponseBody
import java.io.Serializable

/**
 * Has no state of its own and only serves to nest EventTicket and the types that EventTicket uses.
 */
@Instrumented
class TmxEventTicketsResponseBody {
    /**
     * Implements both Serializable and Parcelable. Any nested object passed to writeSerializable
     * below, such as overrides, branding, posting, transfer, fan info and delivery, must itself be
     * Serializable or the write cannot take it.
     */
    class EventTicket() : Serializable, Parcelable {
        /**
         * Every reference field starts as null, so a value that is never supplied stays null and
         * is written to the parcel as a null string or a null serializable rather than failing.
         */
        @kr.c_2("event_id")
        private var mEventId: String? = null

        @kr.c_2("unique_id")
        private var mUniqueId: String? = null

        @kr.c_2("disco_event_id")
        private var mDiscoEventId: String? = null

        @kr.c_2("ticket_id")
        private var mTicketId: String? = null

        @kr.c_2("seat_label")
        private var mSeatLabel: String? = null

        /**
         * Nullable mutable list, and the parcel write distinguishes null from empty. Null writes
         * only a 0 flag, while an empty list writes 1 followed by a size of 0.
         */
        @kr.c_2("more_actions")
        private var mTicketActions: MutableList<TicketAction>? = null

        @kr.c_2("added_values")
        private var addedValues: MutableList<AddedValue>? = null

        @kr.c_2("seat_type")
        private val seatTypeString: String? = null

        /**
         * Starts as true, unlike the other Boolean fields here, which start as false. A ticket
         * whose data never sets this flag is therefore treated as general admission.
         */
        @kr.c_2("general_admission")
        private var mGeneralAdmission: Boolean = true

        @kr.c_2("section_label_override")
        private var mSectionLabelOverride: SuppressedLabel? = null

        @kr.c_2("row_label_override")
        private var mRowLabelOverride: SuppressedLabel? = null

        @kr.c_2("seat_label_override")
        private var mSeatLabelOverride: SuppressedLabel? = null

        /**
         * Defaults to 0 and is written with writeInt, so an unset increment and an explicit 0 look
         * the same after parceling.
         */
        @kr.c_2("seat_increment")
        private var mSeatIncrement: Int = 0

        @kr.c_2("section_label")
        private var mSectionLabel: String? = null

        @kr.c_2("row_label")
        private var mRowLabel: String? = null

        @kr.c_2("ticket_type")
        private val ticketTypeString: String? = null

        @kr.c_2("ticket_type_description")
        private var mTicketTypeDescription: String? = null

        @kr.c_2("order_status")
        private var mOrderStatus: String? = null

        @kr.c_2("transfer_status")
        private val transferStatusString: String? = null

        @kr.c_2("posting_status")
        private val postingStatusString: String? = null

        @kr.c_2("sell_button_override_url")
        private var sellButtonOverrideURL: String? = null

        @kr.c_2("event_name")
        private var mEventName: String? = null

        @kr.c_2("seat_transfer_id")
        private var mSeatTransferId: String? = null

        @kr.c_2("seat_posting_id")
        private var mSeatPostingId: String? = null

        @kr.c_2("purchase_date")
        private var mPurchaseDate: String? = null

        @kr.c_2("order_purchase_date")
        private var mOrderPurchaseDate: String? = null

        @kr.c_2("print_status")
        private var mPrintStatus: String? = null

        @kr.c_2("print_eligibility")
        private var mPrintEligibility: String? = null

        @kr.c_2("order_source")
        private var mOrderSource: String? = null

        @kr.c_2("is_host_ticket")
        private var mIsHostTicket: Boolean = false

        @kr.c_2("order_id")
        private var mOrderId: String? = null

        @kr.c_2("encoded_order_id")
        private var mEncodedOrderId: String? = null

        @kr.c_2("param_ref")
        private var mRefOrderId: String? = null

        @kr.c_2("terms_and_conditions")
        private var mTerms: String? = null

        @kr.c_2("host_branding")
        private var mHostBranding: HostBranding? = null

        @kr.c_2("delivery_service_type")
        private var mDeliveryServiceType: String? = null

        @kr.c_2("third_party_resale")
        private var mThirdPartyResale: Boolean = false

        @kr.c_2("posting")
        private var mPosting: TmxPostingDetailsResponseBody.TmxPostingItem? = null

        @kr.c_2("transfer")
        private var mTransfer: TmxTransferDetailsResponseBody.TmxTransferDetailItem? = null

        @kr.c_2("transfer_id")
        private var mTransferId: String? = null

        @kr.c_2("recipient")
        private var recipient: TmxTransferDetailsResponseBody.TmxTransferDetailItem.Recipient? = null

        @kr.c_2("seat_attributes")
        private var mSeatAttributes: MutableList<SeatAttributes>? = null

        @kr.c_2("fan_info")
        private var mFanInfo: FanInfo? = null

        @kr.c_2("entry_gate")
        private var mEntryGate: String? = null

        @kr.c_2("delivery")
        private var mDelivery: Delivery? = null

        /**
         * Defaults to 0.0f and is written with writeFloat, so a missing price and a zero price are
         * indistinguishable once parceled.
         */
        @kr.c_2("ticket_price")
        private var mTicketPrice: Float = 0.0f

        @kr.c_2("ticket_price_breakdown")
        private var mTicketPriceBreakdown: MutableList<BreakdownPrice>? = null

        @kr.c_2("render_status")
        private var mRenderStatus: String? = null

        @kr.c_2("event_code")
        private var mEventCode: String? = null

        @kr.c_2("ticket_description")
        private var ticketDescription: String? = null

        /**
         * Written with writeStringList, which handles null through Parcel's own length encoding
         * instead of the 0/1 flag used for the other lists.
         */
        @kr.c_2("ticket_text_lines")
        private var mTicketLines: List<String>? = null

        @kr.c_2("seat_from")
        private var mThirdPartySeatFrom: String? = null

        @kr.c_2("seat_thru")
        private var mThirdPartySeatThru: String? = null

        /**
         * Integer seat count that defaults to 0, written with writeInt next to the seat-from and
         * seat-thru strings.
         */
        @kr.c_2("seat_qty")
        private var mThirdPartySeatQty: Int = 0

        @kr.c_2("orders_api")
        private var mOrdersApi: Boolean = false

        @kr.c_2("vip_color")
        private val vipColor: String? = null

        @kr.c_2("vip_text")
        private var vipText: String? = null

        @kr.c_2("event_cpr_status")
        private var eventCPRStatus: String? = null

        @kr.c_2("mfa_on_view_barcode_enabled")
        private var isMfaOnViewBarcodeEnabled: Boolean = false

        @kr.c_2("host_v3_branding")
        private var hostv3Branding: HostV3Branding? = null

        @kr.c_2("more_actions_status")
        private var moreActionsStatus: String? = null

        @kr.c_2("exchange_status")
        private var exchangeStatus: String? = null

        @kr.c_2("ticket_status")
        private var ticketStatus: String? = null

        @kr.c_2("display_order_id")
        private var displayOrderId: String? = null

        /**
         * The only field here without a key annotation, yet it is still written to the parcel,
         * near the end of the sequence between the event date description and the venue.
         */
        private var refEventId: String? = null

        /**
         * The order of writes here is the parcel contract. The reader must consume values in
         * exactly this sequence and with matching types. Inserting, removing or reordering any
         * write shifts every later field and corrupts the whole rebuilt ticket.
         */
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
            dest.writeString(vipColor)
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

        /**
         * Companion members are reachable without an instance and hold no state.
         */
        companion object {
            /** For given the event id, get all the ticket ids under that event
             *
             * @param eventId
             * @param tickets list of EventTicket
             * @return List<String> list of the ticket ids */

            fun getTicketIdsWithSameEventId(eventId: String?, tickets: List<EventTicket>?): List<String> {
                // Matching ignores case, and tickets with a null ticket id are dropped. A null
                // list returns an empty list. Example: for eventId "abc" and tickets with event
                // ids "ABC", "abc" and "xyz" whose ticket ids are "1", null and "3", only "1" is
                // returned.
                return tickets?.filter { ticket ->
                    ticket.getEventId().equals(eventId, true)
                }?.mapNotNull { it.getMTicketId() } ?: emptyList()
            }

        }
    }
}
