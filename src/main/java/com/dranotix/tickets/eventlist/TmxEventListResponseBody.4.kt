/*
 * Decodes an event-list JSON response by handing the text to GsonInstrumentation.fromJson with a
 * Gson instance from GsonFactory. The outer class holds no fields; its nested ExternalLink and
 * HealthCheck are both kotlinx-serializable and java.io.Serializable.
 */
package com.dranotix.tickets.eventlist

import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import jr.GsonFactory
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class TmxEventListResponseBody() {

    @Suppress("UNUSED")
    @Instrumented
    companion object {

        /**
         * JvmStatic lets Java callers invoke TmxEventListResponseBody.fromJson without going
         * through Companion.
         */
        @JvmStatic
        fun fromJson(response: String): TmxEventListResponseBody {
            return GsonInstrumentation.fromJson(
                    GsonFactory().create(),
                    response,
                    TmxEventListResponseBody::class.java
            )
        }
    }

    @Serializable
    data class ExternalLink(
            var name: String?,
            var url: String,
            private val type: String,
            var imageUrl: String?
    ) : java.io.Serializable {

        // Derived from the link type; only encoded when it differs from that default
        @KeepField
        val externalType: ExternalType = if (type == "android") ExternalType.ANDROID else ExternalType.WEB

        /**
         * The match on type is exact and case-sensitive, so "android" yields ANDROID while
         * "Android" or "web" yields WEB.
         */
        enum class ExternalType {
            WEB,
            ANDROID
        }

        companion object {
            /**
             * A fixed UID keeps Java-serialized links readable after compatible changes to the
             * class.
             */
            private const val serialVersionUID: Long = 8874276969158511825
        }
    }

    /**
     * Every field defaults to null, so a payload missing any snake_case key still decodes, leaving
     * that property null.
     */
    @Serializable
    data class HealthCheck(
            @KeepField
            @SerialName("provider")
            var mProvider: String? = null,
            @KeepField
            @SerialName("small_icon")
            var mSmallIcon: String? = null,
            @KeepField
            @SerialName("large_icon")
            var mLargeIcon: String? = null,
            @KeepField
            @SerialName("summary")
            var mSummary: String? = null,
            @KeepField
            @SerialName("description")
            var mDescription: String? = null,
            @KeepField
            @SerialName("learn_more_url")
            var mLearnMoreUrl: String? = null
    ) : java.io.Serializable {
        companion object {
            private const val serialVersionUID: Long = -6747792536955735844
        }
    }
}
