/*
 * Turns a JSON string into a ticket response body and models one ticket delivery as a serializable
 * record of nullable raw fields. Parsing goes through fromJson, which gives null instead of
 * throwing when parsing fails. Delivery then offers read-only views over its raw fields, reaching
 * wallet data through the nested pass data and platform, and turning the version string into a
 * RetVersion value.
 */
package com.dranotix.tickets.event_tickets

import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import com.dranotix.tickets.util.Log
import java.io.Serializable
import java.time.format.DateTimeFormatter

@Instrumented
class TmxEventTicketsResponseBody {

    companion object {

        /**
         * Only a RuntimeException is caught; it is logged with its message and the method returns
         * null, so callers must handle a null result.
         */
        fun fromJson(response: String?): TmxEventTicketsResponseBody? {
            try {
                return GsonInstrumentation.fromJson(jr.c_2().a(), response, TmxEventTicketsResponseBody::class.java)
            } catch (ex: RuntimeException) {
                Log.e(TAG, "Error parsing JSON: " + ex.message)
            }
            return null
        }
    }

    data class Delivery(
            @field:kr.c_2("pass_data")
            var mPassData: PassData?,
            @field:kr.c_2("delivery_date")
            var mDeliveryDate: String?,
            @field:kr.c_2("status")
            var mThirdPartyStatus: String?,
            @field:kr.c_2("type")
            var mType: String?,
            @field:kr.c_2("third_party_url")
            var mThirdPartyUrl: String?,
            @field:kr.c_2("tracking_number")
            var mUPSTrackingNumber: String?,
            @field:kr.c_2("segment_type")
            var segmentType: String?,
            @field:kr.c_2("otp_message")
            var otpMessage: String?,
            @field:kr.c_2("secure_token")
            var secureToken: String?,
            @field:kr.c_2("barcode")
            var mBarcode: String?,
            @field:kr.c_2("display_barcode")
            var displayBarcode: String?,
            @field:kr.c_2("barcode_url")
            var mBarcodeUrl: String?,
            @field:kr.c_2("description_line1")
            var descriptionLine1: String?,
            @field:kr.c_2("description_line2")
            var descriptionLine2: String?,
            @field:kr.c_2("description_line3")
            var descriptionLine3: String?,
            @field:kr.c_2("display_message")
            var displayMessage: String?,
            @field:kr.c_2("stream_url")
            var mStreamUrl: String?,
            @field:kr.c_2("methods")
            var methods: List<String>?,
            @field:kr.c_2("ret_version")
            val retVersionString: String?,
            @field:kr.c_2("device_key_binding_required")
            val deviceKeyBindingRequired: Boolean?
    ) : Serializable {

        companion object {
            /**
             * Reading this before it has been assigned throws
             * UninitializedPropertyAccessException, and the private setter limits assignment to
             * code inside this companion.
             */
            lateinit var DELIVERY_DATE_FORMATS: Array<DateTimeFormatter>
                private set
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
}
