/*
 * Parses an event-tickets JSON response into TmxEventTicketsResponseBody and declares the internal
 * data holders it works with: prefetch errors, voided and polling orders, branding and pass data.
 * fromJson builds a new Gson from GsonFactory on every call and passes it through the
 * GsonInstrumentation wrapper. Any RuntimeException becomes a log line and a null result, so
 * callers must check for null. Most holders are Serializable with fixed serialVersionUID values.
 */
package com.dranotix.tickets.event_tickets

import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import com.dranotix.tickets.util.Log
import java.io.Serializable
import json.GsonFactory
import kr.c_2

@Instrumented
class TmxEventTicketsResponseBody {

    @Instrumented
    companion object {
        // Returns null when the response cannot be parsed.
        fun fromJson(response: String?): TmxEventTicketsResponseBody? {
            // Starts as null so that if creating Gson or parsing throws, the final return yields
            // null.
            var eventTicketsResponse: TmxEventTicketsResponseBody? = null
            try {
                val gson = GsonFactory().gson()
                eventTicketsResponse = GsonInstrumentation.fromJson(gson, response, TmxEventTicketsResponseBody::class.java)
                return eventTicketsResponse
            } catch (e: RuntimeException) {
                // Only the exception message is logged, not the response text.
                Log.e(TAG, "Error parsing JSON: ${e.message}")
            }

            return eventTicketsResponse
        }
    }

    /**
     * Every constructor parameter has a default, so Kotlin also generates a no-argument
     * constructor, and an instance built without arguments has null lists and strings and an
     * errorCode of 0.
     */
    internal data class PrefetchError(
            @c_2("fields")
            var fields: List<String>? = null,
            @c_2("error_code")
            var errorCode: Int = 0,
            @c_2("description")
            var description: String? = null
    ): Serializable {
        companion object {
            private const val serialVersionUID = 954058946577234595L
        }
    }

    internal data class HostVoidedOrder(
            @c_2("order_id")
            var mOrderId: String? = null,
            @c_2("param_ref")
            var refOrderId: String? = null,
            @c_2("display_order_id")
            var mDisplayOrderId: String? = null,
            @c_2("order_status")
            var orderStatus: String? = null,
            @c_2("encoded_order_id")
            var mEncodedOrderId: String? = null
    ): Serializable {
        companion object {
            private const val serialVersionUID = 1352682080087740168L
        }
    }

    /**
     * With no arguments, mWait is 0 and both strings are null.
     */
    internal data class HostPollingOrder(
            @c_2("wait")
            var mWait: Int = 0,
            @c_2("polling_url")
            var mPollingUrl: String? = null,
            @c_2("order_id")
            var mOrderId: String? = null
    ): Serializable {
        companion object {
            private const val serialVersionUID = -8845797085256353972L
        }
    }

    internal data class HostBranding(
            @c_2("header_image")
            var headerImage: String? = null,
            @c_2("terms_title")
            var termsTitle: String? = null,
            @c_2("sponsor_image")
            var sponsorImage: String? = null
    ): Serializable {
        companion object {
            private const val serialVersionUID = -7317713682288914976L
        }
    }

    /**
     * Unlike the other holders, it has no defaults, so code that builds it must always supply
     * platform.
     */
    internal data class GlobalPassData(
            @c_2("android")
            val platform: GlobalPlatform
    ) {
        data class GlobalPlatform(
                @c_2("combined_jwt")
                val combinedJwt: String?
        )
    }
}
