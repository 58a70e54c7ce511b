/*
 * Turns a JSON event-list response string into an object: fromJson passes the text to a Gson
 * instance from GsonFactory through New Relic's instrumentation wrapper. The nested order and link
 * types also carry kotlinx.serialization annotations and Java Serializable version ids.
 */
package com.dranotix.tickets.eventlist

import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import json.GsonFactory
import java.io.Serializable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable as KSerializable

// Event list response body. fromJson parses it with Gson; the nested order and link types
// are also described for kotlinx.serialization through annotations.
@KSerializable
class TmxEventListResponseBody {
    @Instrumented
    companion object {
        fun fromJson(response: String): TmxEventListResponseBody {
            return GsonInstrumentation.fromJson(GsonFactory().gson(), response, TmxEventListResponseBody::class.java)
        }
    }

    /**
     * Every property is nullable with a null default, so a key missing from the JSON leaves that
     * property null instead of failing.
     */
    @KSerializable
    data class HostOrder(
        @SerialName("order_id")
        var mOrderId: String? = null,
        @SerialName("display_order_id")
        var mDisplayOrderId: String? = null,
        @SerialName("legacy_order_id")
        var mLegacyOrderId: String? = null,
        @SerialName("encoded_order_id")
        var mEncodedOrderId: String? = null,
        @SerialName("order_status")
        var mOrderStatus: String? = null,
        @SerialName("order_number")
        var mOrderNumber: String? = null
    ) : Serializable {
        companion object {
            /**
             * Java serialization checks this id against a serialized stream, so changing it makes
             * earlier serialized HostOrder data unreadable.
             */
            private const val serialVersionUID = -1212431247537371950L
        }
    }

    @KSerializable
    data class Link(
        @SerialName("self")
        var mSelf: Self? = null
    ) : Serializable {
        companion object {
            private const val serialVersionUID = 4649478984772160062L
        }

        @KSerializable
        data class Self(
            @SerialName("href")
            var mHref: String? = null
        ) : Serializable {
            companion object {
                /**
                 * Same rule as HostOrder: keep this id fixed while serialized Self objects must
                 * stay readable.
                 */
                private const val serialVersionUID = -575035992026386585L
            }
        }
    }
}
