/*
 * Parses event-list JSON into this class tree, whose nested Venue and GeoLocation types support
 * both kotlinx and Java serialization.
 */
package com.dranotix.tickets.eventlist

import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import gson.GsonFactory
import java.io.Serializable
import kotlinx.serialization.SerialName

@kotlinx.serialization.Serializable
class TmxEventListResponseBody {
    @Instrumented
    companion object {
        fun fromJson(response: String): TmxEventListResponseBody {
            // A new parser is built on each call, so no parser state is shared between parses.
            val parser: Gson = GsonFactory().create()
            return GsonInstrumentation.fromJson(parser, response, TmxEventListResponseBody::class.java)
        }
    }

    @kotlinx.serialization.Serializable
    class Venue : Serializable {

        @kotlinx.serialization.Serializable
        data class GeoLocation(
            @SerialName("altitude")
            var mAltitude: String? = null,
            var latitude: Float? = null,
            var longitude: Float? = null
        ) : Serializable {
            companion object {
                /**
                 * A fixed serialVersionUID keeps Java-serialized GeoLocation data readable after
                 * compatible class changes.
                 */
                private const val serialVersionUID: Long = -4588117563481339159L
            }
        }
    }
}
