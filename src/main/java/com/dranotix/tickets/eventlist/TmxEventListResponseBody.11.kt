/*
 * Holds the event-list response model, whose nested event and venue types are Java-serializable
 * and marked for kotlinx serialization. The companion's fromJson parses a JSON string into this
 * model through a Gson instance routed through New Relic instrumentation.
 */
package com.dranotix.tickets.eventlist

import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import json.GsonFactory
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class TmxEventListResponseBody {
    @Serializable
    class TmEvent : java.io.Serializable {
        /**
         * Under kotlinx serialization, the JSON key event_source fills this field.
         */
        @SerialName("event_source")
        private var source: EventSource? = null
    }

    /**
     * venueAddress is computed once at construction. For example, city Austin, no region and
     * country US gives "Austin US", and a null address gives "".
     */
    @Serializable
    class Venue(
        private var venueName: String? = null,
        private var mTimeZone: String? = null,
        private var venueId: String? = null,
        private var address: Address? = null,
        private var geoLocation: GeoLocation? = null,
    ) : java.io.Serializable {
        // City, region and country joined by spaces, skipping missing parts
        private val venueAddress: String? =
            address?.let { listOfNotNull(it.mCity, it.mRegion, it.country).joinToString(" ") } ?: ""

        companion object {
            /**
             * A fixed UID keeps Java-serialized Venue data readable while the class shape is
             * unchanged.
             */
            private const val serialVersionUID = -6935666851194643643L
        }
    }

    @Instrumented
    companion object {
        /**
         * Each call builds a fresh Gson from GsonFactory, and a Gson parse error on malformed
         * input reaches the caller.
         */
        fun fromJson(response: String): TmxEventListResponseBody =
            GsonInstrumentation.fromJson(GsonFactory().create(), response, TmxEventListResponseBody::class.java)
    }
}
