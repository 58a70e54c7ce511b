/*
 * Models the venue data in an event-list response and turns a response string into that model. The
 * serialization annotations describe the JSON field names, while fromJson parses with a Gson
 * instance from GsonFactory through New Relic's instrumentation wrapper.
 */
package com.dranotix.tickets.eventlist

import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import jr.GsonFactory
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.io.Serializable as JavaSerializable

@Serializable
class TmxEventListResponseBody {
    /**
     * venueAddress is computed once, when the object is built, so later changes to address do not
     * update it. For example, city "Austin", region null and country "US" give "Austin US", and a
     * null address gives "".
     */
    @Serializable
    data class Venue(
        @SerialName("name")
        var venueName: String? = null,

        @SerialName("timezone")
        var mTimeZone: String? = null,

        @SerialName("venue_id")
        var venueId: String? = null,

        var address: Address? = null,

        @SerialName("geolocation")
        var geoLocation: GeoLocation? = null
    ) : JavaSerializable {

        // City, region and country of the address joined by spaces
        @SerialName("venueAddress")
        val venueAddress: String =
            address?.let { listOfNotNull(it.mCity, it.mRegion, it.country).joinToString(" ") } ?: ""

        @Serializable
        data class Address(
            @SerialName("city")
            var mCity: String? = null,

            var country: String? = null,

            @SerialName("region")
            var mRegion: String? = null,

            var line1: String? = null,

            @SerialName("postal_code")
            var postalCode: String? = null
        ) : JavaSerializable {
            companion object {
                /**
                 * Changing this value makes previously Java-serialized Address data unreadable.
                 */
                private const val serialVersionUID = -3721001572645449613L
            }
        }
    }

    @Instrumented
    companion object {
        /**
         * Builds a new Gson on every call.
         */
        fun fromJson(response: String): TmxEventListResponseBody {
            val gson = GsonFactory().create()
            return GsonInstrumentation.fromJson(gson, response, TmxEventListResponseBody::class.java)
        }
    }
}
