/*
 * Defines the serializable records that a GsonBuilder-made parser fills from an event-tickets JSON
 * reply. The records cover a status envelope with per-field prefetch errors, and ticket records
 * with price, actions and seat attributes. The companion's fromJson is the entry point, and it
 * returns null instead of throwing when parsing fails. SeatAttributes stores its label as raw text
 * and turns it into a sealed Label on every read. That Label then resolves to display text through
 * Android Resources. Price can also write itself back out as an org.json object.
 */
package com.dranotix.tickets.event_tickets

import android.content.res.Resources
import android.os.Build
import androidx.annotation.ChecksSdkIntAtLeast
import androidx.annotation.StringRes
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import com.dranotix.tickets.R
import com.dranotix.tickets.util.Log
import jr.GsonBuilder
import kr.SerializedName
import org.apache.commons.collections4.Equator
import org.json.JSONException
import org.json.JSONObject
import java.io.Serializable
import java.util.Objects

@Instrumented
class TmxEventTicketsResponseBody {

    data class ResponseBody(@SerializedName("status_code") var statusCode: Int = 0,
                            @SerializedName("description") var description: String? = null,
                            @SerializedName("errors") var errors: List<PrefetchError>? = null
    ) : Serializable {
        companion object {
            /**
             * A fixed serialVersionUID keeps Java-serialized copies readable across builds, as
             * long as the fields stay compatible.
             */
            private const val serialVersionUID = 954058649675642395L
        }
    }

    data class PrefetchError(@SerializedName("status") var status: String? = null,
                             @SerializedName("code") var code: String? = null,
                             @SerializedName("title") var title: String? = null,
                             @SerializedName("detail") var detail: String? = null,
                             @SerializedName("field") var field: String? = null
    ) : Serializable {
        companion object {
            /**
             * Callers must check for API 26 or later before calling this, because older devices
             * get the exception below instead of a comparator.
             */
            @ChecksSdkIntAtLeast(api = Build.VERSION_CODES.O)
            fun equalityComparator(): Equator<PrefetchError> {
                return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    object : Equator<PrefetchError> {
                        override fun equate(o1: PrefetchError?, o2: PrefetchError?): Boolean {
                            return when {
                                // Two errors match only when their field values are equal ignoring
                                // case, so "Email" and "email" match. A null on either side never
                                // matches, and neither does a pair of errors whose field is null.
                                o1 == null || o2 == null -> false
                                else -> o1.field?.equals(o2.field, true) ?: false
                            }
                        }

                        override fun hash(o: PrefetchError?): Int {
                            // Objects.hash wraps its argument in an array, so a null error and an
                            // error with a null field hash alike.
                            return Objects.hash(o?.field)
                        }
                    }
                } else {
                    throw UnsupportedOperationException()
                }
            }
        }
    }

    data class TicketAction(@SerializedName("type") var type: String? = null,
                            @SerializedName("url") var url: String? = null,
                            @SerializedName("button_label") var buttonLabel: String? = null
    ) : Serializable {
        companion object {
            private const val serialVersionUID = -5096201854976989216L
        }
    }

    data class Price(@SerializedName("currency") var currency: String? = null,
                     @SerializedName("amount") var amount: String? = null,
                     @SerializedName("amountInCents") var amountInCents: Int = 0): Serializable {

        companion object {
            private const val serialVersionUID = 5600796456422503742L
        }

        fun toJSON(): JSONObject {
            val json = JSONObject()
            try {
                // The org.json put with a null value removes the key, so a null amount or currency
                // is left out of the output. amountInCents is always written and is 0 when unset.
                json.put("amount", amount)
                json.put("currency", currency)
                json.put("amountInCents", amountInCents)
            } catch (e: JSONException) {
                // A failure is only logged, and whatever keys were already put are still returned.
                Log.e(TAG, "JSON Error exporting Price to JSON ${e.message}")
            }
            return json
        }
    }

    /**
     * The snake_case JSON names map to camelCase properties. Because quantity is nullable, a
     * missing quantity stays distinct from a quantity of zero.
     */
    data class TicketData(@SerializedName("_id") var ticketId: String? = null,
                          @SerializedName("ticket_type") var ticketType: String? = null,
                          @SerializedName("price_details") var priceDetails: Price? = null,
                          @SerializedName("section") var section: String? = null,
                          @SerializedName("seat") var seat: String? = null,
                          @SerializedName("row") var row: String? = null,
                          @SerializedName("transfer_restricted") var transferRestricted: TicketTransferRestricted? = null,
                          @SerializedName("entry_points") var entryPoints: ArrayList<EntryPoint>? = null,
                          @SerializedName("prefetch_session_extensions") var extensions: Extensions? = null,
                          @SerializedName("quantity") var quantity: Int? = null,
                          @SerializedName("primary_action") var primaryAction: TicketAction? = null,
                          @SerializedName("secondary_actions") var secondaryActions: List<TicketAction>? = null,
                          @SerializedName("seat_attributes") var seatAttributes: List<SeatAttributes>? = null
    ) : Serializable {
        companion object {
            private const val serialVersionUID = -5222032106542702455L
        }
    }

    /**
     * labelString is private, so callers read the mapped label property instead of the raw text.
     */
    data class SeatAttributes(
        @SerializedName("label") private val labelString: String? = null,
        @SerializedName("value") var value: String? = null,
        @SerializedName("type") var type: String? = null
    ) : Serializable {
        companion object {
            private const val serialVersionUID = 1677909676110849939L
        }

        sealed class Label {
            data class Unspecified(val text: String) : Label()

            /**
             * Sealing both levels makes the when in toText exhaustive, with no else branch.
             */
            sealed class Specified(@StringRes val stringRes: Int) : Label()

            object Entrance : Specified(R.string.tickets_event_ticket_seat_attribute_label_entrance)
            object Information : Specified(R.string.tickets_event_ticket_seat_attribute_label_information)
            object SeatMessage : Specified(R.string.tickets_event_ticket_seat_attribute_label_seat_message)
            object Attendee : Specified(R.string.tickets_event_ticket_seat_attribute_label_attendee)
            object LeadBooker : Specified(R.string.tickets_event_ticket_seat_attribute_label_lead_booker)
            object RowMessage : Specified(R.string.tickets_event_ticket_seat_attribute_label_row_message)

            /**
             * A Specified label looks up its localized string, and an Unspecified label returns
             * its text unchanged.
             */
            fun toText(resources: Resources): String {
                return when (this) {
                    is Specified -> resources.getString(this.stringRes)
                    is Unspecified -> this.text
                }
            }
        }

        /**
         * The label is computed on every access and never stored. Matching is exact and
         * case-sensitive, so "entrance" yields Unspecified("entrance"), a new instance on each
         * read, while the known labels return shared singleton objects.
         */
        val label: Label?
            get() = when (labelString) {
                "ENTRANCE" -> Label.Entrance
                "INFORMATION" -> Label.Information
                "SEAT_MESSAGE" -> Label.SeatMessage
                "ATTENDEE" -> Label.Attendee
                "LEAD_BOOKER" -> Label.LeadBooker
                "ROW_MESSAGE" -> Label.RowMessage

                null -> null

                // Labels without a known mapping keep their raw text
                else -> {
                    Label.Unspecified(labelString)
                }
            }
    }

    @Instrumented
    companion object {
        /**
         * Price.toJSON also logs under this tag, since nested classes can read private companion
         * members.
         */
        private val TAG = TmxEventTicketsResponseBody::class.java.simpleName

        /**
         * A null or malformed response ends in the catch below, so callers must handle a null
         * result.
         */
        fun fromJson(response: String?): TmxEventTicketsResponseBody? {
            return try {
                GsonInstrumentation.fromJson(GsonBuilder().create(), response, TmxEventTicketsResponseBody::class.java)
            } catch (e: RuntimeException) {
                // Only RuntimeException is caught; the message is logged and parsing gives up with
                // null.
                Log.e(TAG, "Error parsing JSON: ${e.message}")
                null
            }
        }
    }
}
