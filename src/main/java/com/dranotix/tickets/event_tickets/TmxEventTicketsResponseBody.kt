/*
 * Models the JSON body of an event-tickets response and converts it to and from text with Gson.
 * fromJson builds a TmxEventTicketsResponseBody from a string and toJson writes one back; both log
 * and return null when Gson throws a RuntimeException. Nested data classes mirror the nested JSON
 * objects, and @SerializedName maps snake_case keys onto the properties. The top-level queries
 * scan the ticket list, and the failed property narrows the raw failed list by the text of its
 * first error.
 */
package com.dranotix.tickets.event_tickets

import androidx.annotation.StringRes
import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import com.dranotix.tickets.R
import com.dranotix.tickets.util.Log
import java.io.Serializable
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import og0.a_2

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
    fun isDeviceKeyBindingRequired(): Boolean = tickets?.any { it.isDeviceKeyBindingRequired() } ?: false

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
     * Holds the response-wide pass type. It is Serializable with a fixed serialVersionUID so its
     * serialized form stays compatible.
     */
    data class GlobalPassData(
        @SerializedName("pass_type")
        val passType: String? = null
    ) : Serializable {
        companion object {
            private const val serialVersionUID = 7268633356907591034L
        }
    }

    /**
     * Every property has a default, so Kotlin provides a no-argument constructor that Gson can
     * use. The event date and artists are private and are not exposed by any code here.
     */
    data class EventDetailsResponse(
        var id: String = "",
        var name: String? = "",
        @SerializedName("timezone_id")
        var timezone: String = "",
        @SerializedName("event_date")
        private var mEventDate: String = "",
        private var artists: MutableList<String> = mutableListOf(),
        @SerializedName("event_history")
        var eventHistoryList: MutableList<EventHistory> = mutableListOf(),
        @SerializedName("block_tickets_count")
        var blockTicketsCount: String = "",
        @SerializedName("has_upsr_ticket")
        var mHasUspr: String = "",
        @SerializedName("view_type")
        var viewType: String = "",
        @SerializedName("view_url")
        var viewUrl: String = "",
        @SerializedName("view_url_text")
        var viewUrlText: String? = null,
        @SerializedName("venue_details")
        var venueDetails: EventDetail = EventDetail(),
        @SerializedName("send_instructions")
        var sendInstructions: SendInstructions = SendInstructions(),
        @SerializedName("action_bar")
        private var mActionBar: ActionBar = ActionBar()
    )

    /**
     * Installed buttons are publicly mutable. The plain buttons list is private.
     */
    data class ActionBar(
        @SerializedName("installed_buttons")
        var mInstalledButtons: MutableList<OptionButton>? = mutableListOf(),
        @SerializedName("buttons")
        private val buttons: MutableList<OptionButton>? = mutableListOf()
    )

    /**
     * Delivery dates and the cutoff date stay as raw strings, so parsing them is left to whoever
     * reads them.
     */
    data class DeliveryMethod(
        @SerializedName("primary")
        var mPrimary: Boolean = false,
        @SerializedName("delivery_date_earliest")
        var mDeliveryDateEarliest: String = "",
        @SerializedName("delivery_date_latest")
        var mDeliveryDateLatest: String = "",
        @SerializedName("order_cutoff_date")
        var mOrderCutoffDate: String? = null,
        @SerializedName("asset_type")
        var mAssetType: String = "",
        @SerializedName("status")
        var mStatus: String = "",
        @SerializedName("delivery")
        private var mDelivery: Delivery? = Delivery(),
        @SerializedName("dimensions")
        private var mDimensions: Dimensions = Dimensions()
    ) : Serializable {
        companion object {
            private const val serialVersionUID = -792557114317582441L
        }
    }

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
         * For an amount of 12.5, total becomes "12.5" and a_2.c receives 1250.0.
         */
        fun toPrice() = Price(
            currency = currency,
            total = amount.toString(),
            totalInCents = a_2.c(amount * 100)
        )

    }

    /**
     * Every field is private and nullable, and each one defaults to null when its key is absent
     * from the JSON.
     */
    class Delivery(
        @SerializedName("pass_data")
        private var mPassData: PassData? = null,
        @SerializedName("delivery_date")
        private var mDeliveryDate: String? = null,
        @SerializedName("status")
        private var mThirdPartyStatus: String? = null,
        @SerializedName("type")
        private var mType: String? = null,
        @SerializedName("third_party_url")
        private var mThirdPartyUrl: String? = null,
        @SerializedName("tracking_number")
        private var mUPSTrackingNumber: String? = null,
        @SerializedName("segment_type")
        private var segmentType: String? = null,
        @SerializedName("otp_message")
        private var otpMessage: String? = null,
        @SerializedName("secure_token")
        private var secureToken: String? = null,
        @SerializedName("barcode")
        private var mBarcode: String? = null,
        @SerializedName("display_barcode")
        private var displayBarcode: String? = null,
        @SerializedName("barcode_url")
        private var mBarcodeUrl: String? = null,
        @SerializedName("description_line1")
        private var descriptionLine1: String? = null,
        @SerializedName("description_line2")
        private var descriptionLine2: String? = null,
        @SerializedName("description_line3")
        private var descriptionLine3: String? = null,
        @SerializedName("display_message")
        private var displayMessage: String? = null,
        @SerializedName("stream_url")
        private var mStreamUrl: String? = null,
        @SerializedName("methods")
        private var methods: MutableList<String>? = null,
        @SerializedName("ret_version")
        private val retVersionString: String? = null,
        @SerializedName("device_key_binding_required")
        private val deviceKeyBindingRequired: Boolean? = null,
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
    }

}
