/*
 * Parses a JSON response into a tree of nested model classes through an instrumented Gson call,
 * returning null instead of throwing when parsing fails. Almost every field is nullable and
 * defaults to null, so JSON keys that are absent simply stay null. The nested classes implement
 * Serializable, and most pin a serialVersionUID so their Java serialized form stays stable.
 * EventTicket is also Parcelable through @Parcelize, which lets it be passed between Android
 * components.
 */
package com.dranotix.tickets.event_tickets

import android.os.Parcelable
import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import com.dranotix.tickets.util.Log
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Instrumented
class TmxEventTicketsResponseBody {

    companion object {

        /**
         * Any RuntimeException from parsing, which includes Gson's syntax and type-mismatch
         * errors, is logged and turned into a null return, so callers must treat null as
         * unreadable input.
         */
        fun fromJson(response: String): TmxEventTicketsResponseBody? {
            try {
                // A fresh default Gson is built on every call, so keys are matched only through
                // @SerializedName or the exact property name, and unknown keys are ignored.
                return GsonInstrumentation.fromJson(GsonBuilder().create(), response, TmxEventTicketsResponseBody::class.java)
            } catch (exception: RuntimeException) {
                Log.e(TAG, "Error parsing JSON: " + exception.message)
            }
            return null
        }
    }

    /**
     * The JSON key "eventtickets" is read into _embedded, and every section of the response hangs
     * off this one object.
     */
    @SerializedName("eventtickets")
    var _embedded: EmbededObject? = null

    /**
     * Each section is optional, so a response that omits one, for example "messaging", leaves that
     * property null rather than failing the parse.
     */
    data class EmbededObject(
        @SerializedName("host_v3")
        var hostV3: HostV3? = null,
        @SerializedName("client")
        var client: Client? = null,
        @SerializedName("quickLaunch")
        var quickLaunch: QuickLaunch? = null,
        @SerializedName("features")
        var features: List<Feature?>? = null,
        @SerializedName("messaging")
        var messaging: Messaging? = null,
        @SerializedName("eventTicketsPromo")
        var eventTicketsPromo: EventTicketsPromo? = null,
        @SerializedName("orderDisclaimer")
        var orderDisclaimer: OrderDisclaimer? = null,
        @SerializedName("supportOptions")
        var supportOptions: SupportOptions? = null,
        @SerializedName("fontAwesome")
        var fontAwesome: FontAwesome? = null,
        @SerializedName("eventTicket")
        var eventTicket: List<EventTicket>? = null
    ) : Serializable

    /**
     * Implementing both Serializable and Parcelable lets a ticket be stored in a Bundle or Intent
     * in either form.
     */
    @Parcelize
    class EventTicket : Serializable, Parcelable {
        @SerializedName("metadata")
        var metadata: Metadata? = null

        companion object

        data class Metadata(
            @SerializedName("segmentation")
            val segmentation: Segmentation? = null
        ) : Serializable {
            companion object {
                /**
                 * A fixed serialVersionUID keeps Java deserialization of previously written
                 * Metadata working after compatible class changes.
                 */
                private const val serialVersionUID = -6899412781725082L
            }
        }

        data class PostingPolicyBody(
            val seatPostingId: String?,
            val sectionLabel: String?,
            val rowLabel: String?,
            val seatLabel: String?,
            val barcode: String?,
            val isGeneralAdmission: Boolean,
            val originalFaceValue: Price?
        ) : Serializable{
            companion object {
                private const val serialVersionUID = -6265672225543930212L
            }
        }

        data class InstallmentPlan(
            @SerializedName("management_url")
            val managementURL: String?
        ) : Serializable{
            companion object {
                private const val serialVersionUID = 4528736547896754219L
            }
        }

        /**
         * Gson maps these constants by name, and an unrecognised status string is read as null
         * rather than as an error.
         */
        enum class PostingStatus {
            AVAILABLE, NOT_AVAILABLE,POSTED, PENDING_POSTED, PENDING_CANCELLED, CANCELLED, PENDING_SOLD, SOLD
        }

        /**
         * The branding colours nest as wayFinding, then colors, then background, foreground or
         * label, and each of those holds an active and a voided string.
         */
        data class HostV3Branding (
            @SerializedName("wayFinding")
            var wayFinding:WayFinding? = null
        ) : Serializable {

                companion object {
                    private const val serialVersionUID = -6265672225543930216L
                }

            data class WayFinding (
                @SerializedName("colors")
                var colors:Colors? = null) : Serializable {

                    companion object {
                        private const val serialVersionUID = -6265672225543930215L
                    }

                data class Colors (
                    @SerializedName("background")
                    var background:Color? = null,
                    @SerializedName("foreground")
                    var foreground:Color? = null,
                    @SerializedName("label")
                    var label:Color? = null) : Serializable {

                    companion object {
                        private const val serialVersionUID = -6265672225543930214L
                    }

                    data class Color(
                        @SerializedName("active")
                        var active:String? = null,
                        @SerializedName("voided")
                        var voided:String? = null) : Serializable {

                        companion object {
                            private const val serialVersionUID = -6265672225543930213L
                        }

                    }
                }
            }
        }
    }

    /**
     * Segmentation sits at the outer level yet is referenced from EventTicket.Metadata, and it
     * carries only the name of the seat inventory provider.
     */
    data class Segmentation(
        @SerializedName("seatInventoryProvider")
        val seatInventoryProvider: String? = null
    ) : Serializable {
        companion object
    }
}
