/*
 * Parses an event-tickets response from a JSON string and defines the ticket data it carries. The
 * companion's fromJson turns text into a body or returns null, and EventTicket holds one ticket's
 * event, seat, venue, transfer and price details. Seat type and ticket type are sealed
 * hierarchies: each value holds either a string resource id or raw text, and TicketType.toText
 * resolves either one to display text. Nested value types implement Serializable with fixed
 * serialVersionUIDs.
 */
package com.dranotix.tickets.event_tickets

import android.content.res.Resources
import android.os.Parcelable

import com.dranotix.tickets.R
import com.dranotix.tickets.util.Log

import java.io.Serializable

import kotlinx.parcelize.Parcelize

import kr.c_2

class TmxEventTicketsResponseBody {

    companion object {
        /**
         * Simple class name, used only as the tag for parse-error log lines.
         */
        private val TAG = TmxEventTicketsResponseBody::class.java.simpleName

        /**
         * Returns null when parsing throws any RuntimeException. The exception message is logged
         * and not rethrown, so callers must treat null as malformed input.
         */
        fun fromJson(response: String?): TmxEventTicketsResponseBody? {
            try {
                return jr.c_2().a().fromJson<TmxEventTicketsResponseBody>(
                    response, TmxEventTicketsResponseBody::class.java
                )
            } catch (e: RuntimeException) {
                Log.e(TAG, "Error parsing JSON: " + e.message)
            }

            return null
        }
    }

    /**
     * Parcelize generates the Parcelable implementation from the constructor properties.
     * Serializable is also declared, so a ticket can travel through either mechanism.
     */
    @Parcelize
    data class EventTicket(
        val id: String,
        val eventTitle: String?,
        val eventDescription: String?,
        val eventStartTimestamp: Long,
        val displaySeat: String?,
        val displaySection: String?,
        val displayRow: String?,
        val displaySetId: String?,
        val scoreMod: String?,
        val displayQuantity: Int?,
        val displayZone: String?,
        val ticketType: TicketType?,
        val seatType: SeatType,
        val venuePropertyId: String?,
        val venueId: String?,
        val venueName: String?,
        val venueAddressLine1: String?,
        val venueAddressLine2: String?,
        val venueAddressCity: String?,
        val venueAddressState: String?,
        val venueAddressZIP: String?,
        val venueAddressCountry: String?,
        val venueLatitude: String?,
        val venueLongitude: String?,
        val venueTimezone: String?,
        val segmentation: Segmentation?,
        val entryGroup: String?,
        val postalEntryStatus: String?,
        val flashSeat: String?,
        val transferEligibility: Set<TransferEligibility>?,
        val transferStatuses: Set<TransferStatus>?,
        val eventId: String?,
        val memberExclusive: Boolean?,
        val accountId: String?,
        val linkedEntityId: String?,
        val bundled: Boolean?,
        val bundledTickets: Int,
        val linkedTmTicketIds: List<String>?,
        val refundable: Boolean,
        val altTransEligible: Boolean,
        val charityAmount: String?,
        val rsdArticleId: String?,
        val suppressBillboard: Boolean,
        val exclusivePlan: Boolean,
        val hideSeatRowNumbers: Boolean,
        val seatAccess: String?,
        val customTicketData: String?,
        val glidEnabled: Boolean,
        @c_2("ManualFrai") val manualFrai: Boolean,
        val disneyERedeem: Boolean?,
        val noBarcodeAvailable: Boolean,
        val imgalabel: String?,
        val icntcrcv: Boolean?,
        val licensePlate: String?,
        val offsaleDate: String?,
        val imgastaff: Boolean,
        val price: Price?,
        val suppressedLabels: List<SuppressedLabel>?,
        @c_2("price_codes") var priceCodes: List<String>?,
    ) : Serializable, Parcelable {

        // The empty companion object lets extension functions be declared on
        // EventTicket.Companion.
        companion object {}

        // Held in a Set in transferStatuses, so each status appears at most once per ticket.
        enum class TransferStatus {
            AVAILABLE,
            NOT_AVAILABLE,
            INELIGIBLE,
            PENDING,
            COMPLETE
        }

        // Specified subtypes carry a string resource id, and Unspecified carries the text as
        // received. Range and GeneralAdmission are data objects, which gives them readable
        // toString output.
        sealed class SeatType {
            sealed class Specified(val stringRes: Int) : SeatType()

            data class Unspecified(
                val text: String
            ) : SeatType()

            data object Range : Specified(R.string.tickets_ticket_seat_type_range)

            data object GeneralAdmission : Specified(R.string.tickets_ticket_seat_type_general_admission)
        }

        // Sealed at both levels, so the when in toText is exhaustive without an else branch.
        sealed class TicketType {

            sealed class Specified(val stringRes: Int) : TicketType()

            data class Unspecified(
                val text: String
            ) : TicketType()

            object SeasonTicket : Specified(R.string.tickets_event_ticket_ticket_type_season_ticket)

            object Membership : Specified(R.string.tickets_event_ticket_ticket_type_membership)

            object Upsell : Specified(R.string.tickets_event_ticket_ticket_type_upsell)

            object AllocatedTicket : Specified(R.string.tickets_event_ticket_ticket_type_allocated_ticket)

            object Vip : Specified(R.string.tickets_event_ticket_ticket_type_vip)

            object EventTicket : Specified(R.string.tickets_event_ticket_ticket_type_event_ticket)

            object Unknown : Specified(R.string.tickets_event_ticket_ticket_type_unknown)

            /**
             * For example, Vip resolves to
             * getString(R.string.tickets_event_ticket_ticket_type_vip), while Unspecified("Club")
             * returns "Club" unchanged with no resource lookup.
             */
            fun toText(resources: Resources) = when (this) {
                is Specified -> resources.getString(stringRes)
                is Unspecified -> text
            }
        }

        // priceCodes defaults to null, so an instance built without arguments has no codes.
        data class Segmentation(
            @c_2("price_codes")
            val priceCodes: List<String>? = null
        ): Serializable {
            companion object {
                /**
                 * Java serialization compares this value on read. Changing it makes previously
                 * serialized Segmentation instances fail to deserialize.
                 */
                private const val serialVersionUID: Long = 8950115754234349747L
            }
        }

        // With the defaults, a no-argument instance is unsuppressed with a null locale and value.
        // The fields are var, so holders can mutate them after construction.
        data class SuppressedLabel(
            @c_2("suppressed") var mSuppressed: Boolean = false,
            @c_2("locale") var mLocale: String? = null,
            @c_2("value") var mValue: String? = null
        ): Serializable {
            companion object {
                /**
                 * Fixed so that serialized SuppressedLabel data stays readable as long as this
                 * value is unchanged.
                 */
                private const val serialVersionUID: Long = 5974669624377900212L
            }
        }
    }

}
