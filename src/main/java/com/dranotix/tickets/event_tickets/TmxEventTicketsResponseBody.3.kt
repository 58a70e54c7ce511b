/*
 * Models the JSON body returned for an event's tickets as Gson-mapped classes. EventTicket holds
 * one ticket, with each SerializedName tying a JSON key to a private property. Properties without
 * that annotation are matched by Gson on their exact field name. The companion's fromJson turns a
 * raw response string into the outer object through New Relic's Gson wrapper and gives back null
 * when parsing throws. Delivery groups the nested wallet pass types and two date patterns for
 * delivery timestamps.
 */
package com.dranotix.tickets.event_tickets

import android.os.Parcelable

import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import com.dranotix.tickets.TicketsModuleDelegate
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.network.model.AssignSecureTicket
import com.dranotix.tickets.resale.TmxPostingDetailsResponseBody
import com.dranotix.tickets.transfer.TmxTransferDetailsResponseBody
import com.dranotix.tickets.util.Log

import java.io.Serializable
import java.time.format.DateTimeFormatter

import kotlinx.parcelize.Parcelize

/**
 * Outer response holder; the Instrumented marker pairs with the GsonInstrumentation call in
 * fromJson, so the New Relic agent can trace the parse.
 */
@Instrumented
class TmxEventTicketsResponseBody {

    /**
     * Every constructor parameter has a default, so Kotlin emits a no-argument constructor and
     * Gson builds instances through it. Any key absent from the JSON therefore keeps its default:
     * null for objects, false for flags and 0 for counts and price. For example, a payload without
     * "seat_qty" leaves mThirdPartySeatQty at 0. Parameters with no SerializedName, such as
     * mIsPastEvent or mCombinedJwt, only fill from a JSON key spelled exactly like the field, so
     * they normally keep their defaults. Parcelize writes every constructor property to the
     * parcel, and Serializable lets the whole ticket travel through Java serialization too.
     */
    @Parcelize
    class EventTicket(
            @SerializedName("event_id")
            private var mEventId: String? = null,
            @SerializedName("unique_id")
            private var mUniqueId: String? = null,
            @SerializedName("disco_event_id")
            private var mDiscoEventId: String? = null,
            @SerializedName("ticket_id")
            private var mTicketId: String? = null,
            @SerializedName("seat_label")
            private var mSeatLabel: String? = null,
            @SerializedName("more_actions")
            private var mTicketActions: List<TicketAction>? = null,
            @SerializedName("added_values")
            private var addedValues: List<AddedValue>? = null,
            @SerializedName("seat_type")
            private val seatTypeString: String? = null,
            @SerializedName("general_admission")
            private var mGeneralAdmission: Boolean = false,
            @SerializedName("section_label_override")
            private var mSectionLabelOverride: SuppressedLabel? = null,
            @SerializedName("row_label_override")
            private var mRowLabelOverride: SuppressedLabel? = null,
            @SerializedName("seat_label_override")
            private var mSeatLabelOverride: SuppressedLabel? = null,
            @SerializedName("seat_increment")
            private var mSeatIncrement: Int = 0,
            @SerializedName("section_label")
            private var mSectionLabel: String? = null,
            @SerializedName("row_label")
            private var mRowLabel: String? = null,
            @SerializedName("ticket_type")
            private val ticketTypeString: String? = null,
            @SerializedName("ticket_type_description")
            private var mTicketTypeDescription: String? = null,
            @SerializedName("order_status")
            private var mOrderStatus: String? = null,
            @SerializedName("transfer_status")
            private val transferStatusString: String? = null,
            @SerializedName("posting_status")
            private val postingStatusString: String? = null,
            @SerializedName("sell_button_override_url")
            private var sellButtonOverrideURL: String? = null,
            @SerializedName("event_name")
            private var mEventName: String? = null,
            @SerializedName("seat_transfer_id")
            private var mSeatTransferId: String? = null,
            @SerializedName("seat_posting_id")
            private var mSeatPostingId: String? = null,
            @SerializedName("purchase_date")
            private var mPurchaseDate: String? = null,
            @SerializedName("order_purchase_date")
            private var mOrderPurchaseDate: String? = null,
            @SerializedName("print_status")
            private var mPrintStatus: String? = null,
            @SerializedName("print_eligibility")
            private var mPrintEligibility: String? = null,
            @SerializedName("order_source")
            private var mOrderSource: String? = null,
            @SerializedName("is_host_ticket")
            private var mIsHostTicket: Boolean = false,
            @SerializedName("order_id")
            private var mOrderId: String? = null,
            @SerializedName("encoded_order_id")
            private var mEncodedOrderId: String? = null,
            @SerializedName("param_ref")
            private var mRefOrderId: String? = null,
            @SerializedName("terms_and_conditions")
            private var mTerms: String? = null,
            @SerializedName("host_branding")
            private var mHostBranding: HostBranding? = null,
            @SerializedName("delivery_service_type")
            private var mDeliveryServiceType: String? = null,
            @SerializedName("third_party_resale")
            private var mThirdPartyResale: Boolean = false,
            @SerializedName("posting")
            private var mPosting: TmxPostingDetailsResponseBody.TmxPostingItem? = null,
            @SerializedName("transfer")
            private var mTransfer: TmxTransferDetailsResponseBody.TmxTransferDetailItem? = null,
            @SerializedName("transfer_id")
            private var mTransferId: String? = null,
            @SerializedName("recipient")
            private var recipient: TmxTransferDetailsResponseBody.TmxTransferDetailItem.Recipient? = null,
            @SerializedName("seat_attributes")
            private var mSeatAttributes: List<SeatAttributes>? = null,
            @SerializedName("fan_info")
            private var mFanInfo: FanInfo? = null,
            @SerializedName("entry_gate")
            private var mEntryGate: String? = null,
            @SerializedName("delivery")
            private var mDelivery: Delivery? = null,
            @SerializedName("ticket_price")
            private var mTicketPrice: Float = 0.0f,
            @SerializedName("ticket_price_breakdown")
            private var mTicketPriceBreakdown: List<BreakdownPrice>? = null,
            @SerializedName("render_status")
            private var mRenderStatus: String? = null,
            @SerializedName("event_code")
            private var mEventCode: String? = null,
            @SerializedName("ticket_description")
            private var ticketDescription: String? = null,
            @SerializedName("ticket_text_lines")
            private var mTicketLines: List<String>? = null,
            @SerializedName("seat_from")
            private var mThirdPartySeatFrom: String? = null,
            @SerializedName("seat_thru")
            private var mThirdPartySeatThru: String? = null,
            @SerializedName("seat_qty")
            private var mThirdPartySeatQty: Int = 0,
            @SerializedName("orders_api")
            private var mOrdersApi: Boolean = false,
            @SerializedName("vip_color")
            private val vipColor: String? = null,
            @SerializedName("vip_text")
            private var vipText: String? = null,
            @SerializedName("event_cpr_status")
            private var eventCPRStatus: String? = null,
            @SerializedName("mfa_on_view_barcode_enabled")
            private var isMfaOnViewBarcodeEnabled: Boolean = false,
            @SerializedName("host_v3_branding")
            private var hostv3Branding: HostV3Branding? = null,
            @SerializedName("more_actions_status")
            private var moreActionsStatus: String? = null,
            @SerializedName("exchange_status")
            private var exchangeStatus: String? = null,
            @SerializedName("ticket_status")
            private var ticketStatus: String? = null,
            @SerializedName("display_order_id")
            private var displayOrderId: String? = null,
            @SerializedName("seat_index")
            private var seatIndex: String? = null,
            @SerializedName("product_type")
            private var productType: String? = null,
            @SerializedName("ticket_source")
            private var source: EventSource? = null,
            @SerializedName("is_attended")
            private var isAttended: Boolean = false,
            @SerializedName("is_product_item")
            private var isProductItem: Boolean = false,
            @SerializedName("product_id")
            private var productId: String? = null,
            @SerializedName("variant_sku")
            private var variantSKU: String? = null,
            @SerializedName("is_global")
            private var isGlobal: Boolean = false,
            @SerializedName("account_groups")
            private var accountGroups: List<String>? = null,
            @SerializedName("metadata")
            private var metadata: Metadata? = null,
            private var mIsPastEvent: Boolean = false,
            private var mEventImageLink: String? = null,
            private var mEventDescription: String? = null,
            private var mArtistId: String? = null,
            private var mArtistName: String? = null,
            private var mTransferSentCount: Int = 0,
            private var mTransferClaimedCount: Int = 0,
            private var mTransferDate: String? = null,
            private var mResaleListedCount: Int = 0,
            private var mResaleSoldCount: Int = 0,
            private var mMaxPrice: Int = 0,
            private var mMinPrice: Int = 0,
            private var mBundledSeatLabelList: List<String>? = null,
            private var mCurrency: String? = null,
            private var isPresenceEnabledTicket: Boolean = false,
            private var isVoidedOrder: Boolean = false,
            private var isFakeTicket: Boolean = false,
            private var voidedOrderIds: List<String>? = null,
            private var mEventDate: TmxEventListResponseBody.EventDate? = null,
            private var mEventDateTimeDescription: String? = null,
            private var refEventId: String? = null,
            private var mVenue: String? = null,
            private var mVenueDetails: String? = null,
            private var streetCityRegionPostalCode: String? = null,
            @SerializedName("member_id_filter")
            private var memberIdFilter: String? = null,
            @SerializedName("seat_id")
            private var mSeatId: String? = null,
            private var mIsF2FExchangeEnabled: Boolean = false,
            @SerializedName("price_codes")
            private var priceCodes: List<String>? = null,
            private var mStreamingEvent: Boolean = false,
            private var mPromoterBranding: TmxEventListResponseBody.PromoterBranding? = null,
            @SerializedName("order_token")
            private val orderToken: String? = null,
            @SerializedName("assign")
            private val assign: AssignSecureTicket? = null,
            @SerializedName("assign_status")
            private val assignStatusString: String? = null,
            @SerializedName("identity_entry")
            private val isIdentityEntry: Boolean = false,
            @SerializedName("identity_entry_info_url")
            private val identityEntryInfoUrl: String? = null,
            @SerializedName("price_code")
            private var priceCode: TicketsModuleDelegate.PriceCode? = null,
            @SerializedName("order_upgrade_eligibility")
            private val orderUpgradeEligibility: String? = null,
            @SerializedName("installment_plan")
            private val installmentPlan: InstallmentPlan? = null,
            @SerializedName("sell_manage_listings_override_url")
            private val ticketSellManageListingsOverrideURL: String? = null,
            @SerializedName("group_admin")
            private val groupAdmin: Boolean = false,
            private var mCombinedJwt: String? = null
    ) : Serializable, Parcelable {

        // Declared in the class body rather than the constructor, so Parcelize leaves it out of
        // the parcel and a parcelled copy comes back with it null. Java serialization and Gson
        // still cover it, Gson under the key "mPostingPolicyTickets".
        private var mPostingPolicyTickets: List<PostingPolicyBody>? = null

        companion object {

            /**
             * A fixed serial version keeps Java deserialization from computing a new id when the
             * class changes. Changing this number makes tickets serialized under the old value
             * fail to load.
             */
            private const val serialVersionUID = 48351284523426845L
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
     * Holds no fields of its own; it is the namespace for the wallet pass payload, the RetVersion
     * states and the shared delivery date formatters.
     */
    class Delivery : Serializable {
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

        /**
         * None of these constants carries a SerializedName. Gson would therefore match a JSON
         * value only when it spells a constant name exactly, such as SIGNED.
         */
        enum class RetVersion {
            UNKNOWN,
            DEFAULT,
            SIGNED,
            SUPPRESSED;
        }

        companion object {
            /**
             * The first pattern needs a four-digit year with two-digit month, day and hours. It
             * allows an optional space and an optional literal T or t between date and time. The
             * time may be followed by an offset like +02:00, a literal Z, or a short offset like
             * +02. The second pattern accepts unpadded month, day and hour, such as 3 for March.
             * It may end with an optional space, a zone name and an offset. The formatters
             * themselves are immutable; only the array slots could be reassigned.
             */
            val DELIVERY_DATE_FORMATS = arrayOf(
                    DateTimeFormatter.ofPattern("yyyy-MM-dd[ ]['T']['t'][ ]HH:mm:ss[XXX]['Z'][X]"),
                    DateTimeFormatter.ofPattern("yyyy-M-d H:mm:ss[ ][z][X]")
            )

        }
    }

    companion object {

        /**
         * Builds a fresh default Gson on every call, with no custom adapters or naming policy, so
         * only the SerializedName keys and raw field names count. Gson returns null for an empty
         * string. A malformed body instead throws a JsonSyntaxException, which is a
         * RuntimeException, and the catch below also turns that into null. Callers therefore see
         * null both for an empty response and for a broken one.
         */
        fun fromJson(response: String): TmxEventTicketsResponseBody? {
            return try {
                GsonInstrumentation.fromJson(
                        GsonBuilder().create(),
                        response,
                        TmxEventTicketsResponseBody::class.java
                )
            } catch (jsonParsingException: RuntimeException) {
                // Only the exception message is logged, not the stack trace, and the exception is
                // not rethrown. Any other RuntimeException raised while mapping fields is also
                // swallowed here.
                Log.e(TAG, "Error parsing JSON: " + jsonParsingException.message)
                null
            }

        }

        /**
         * Resolves to the simple class name, "TmxEventTicketsResponseBody". It is set when the
         * companion loads, before any call to fromJson can run, so the log call above always has a
         * tag.
         */
        private val TAG = TmxEventTicketsResponseBody::class.java.simpleName
    }
}
