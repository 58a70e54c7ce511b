package com.dranotix.tickets.newarchitecture.events.data.pendingtransfers.assigns

import android.content.Context
import com.dranotix.tickets.assign.mapToTmxEventDate
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.details.PendingTransferDetails
import com.dranotix.tickets.util.DateUtil
import com.google.gson.annotations.SerializedName

/**
 * Represents the details of an event for a pending transfer
 */
data class ApiPendingAssignDetails(
    @SerializedName("event_id")
    val eventId: String,

    @SerializedName("host_event_id")
    val hostEventId: String,

    @SerializedName("unique_id")
    val uniqueId: String,

    @SerializedName("archtics_event_code")
    val archticsEventCode: String,

    val name: String,

    val description: String,

    @SerializedName("ticket_count")
    val ticketCount: Int,

    @SerializedName("event_type_name")
    val eventTypeName: String,

    @SerializedName("event_date")
    val eventDate: EventDate,

    @SerializedName("event_image")
    val eventImage: EventImage?,

    @SerializedName("event_url")
    val eventUrl: String,

    @SerializedName("event_color")
    val eventColor: String,

    val venue: Venue,

    @SerializedName("host_order_ids")
    val hostOrderIds: List<String>,

    @SerializedName("host_orders")
    val hostOrders: List<String>,

    @SerializedName("host_event")
    val hostEvent: Boolean,

    @SerializedName("past_event")
    val pastEvent: Boolean,

    @SerializedName("is_large")
    val isLarge: Boolean,

    @SerializedName("series_master")
    val seriesMaster: Boolean,

    @SerializedName("series_child")
    val seriesChild: Boolean,

    @SerializedName("orders_api")
    val ordersApi: Boolean,

    @SerializedName("child_event_ids")
    val childEventIds: List<String>,

    @SerializedName("ret_enabled")
    val retEnabled: Boolean,

    @SerializedName("f2f_exchange_enabled")
    val f2fExchangeEnabled: Boolean,

    @SerializedName("streaming_event")
    val streamingEvent: Boolean,

    @SerializedName("secure_entry")
    val secureEntry: Boolean,

    val tickets: List<Ticket>,

    @SerializedName("event_images")
    val eventImages: List<Any>,

    @SerializedName("related_event_ids")
    val relatedEventIds: List<String>,

    @SerializedName("sportxr_event")
    val sportxrEvent: Boolean,

    @SerializedName("microflex_event")
    val microflexEvent: Boolean,

    @SerializedName("third_party_resale")
    val thirdPartyResale: Boolean,

    @SerializedName("encoded_host_order_ids")
    val encodedHostOrderIds: List<String>,

    @SerializedName("change_status")
    val changeStatus: String
) {

    data class EventDate(
        val timezone: String?,

        val datetime: String?,

        val date: String?,

        val time: String?,

        @SerializedName("datetime_utc")
        val datetimeUtc: String?,

        @SerializedName("datetime_offset")
        val datetimeOffset: String?,

        @SerializedName("multi_day")
        val multiDay: Boolean = false,

        @SerializedName("has_date_override")
        val hasDateOverride: Boolean = false,

        @SerializedName("has_time_override")
        val hasTimeOverride: Boolean = false,

        val duration: Long = 0,

        val endApproximate: Boolean = false
    )

    data class EventImage(
        val height: Int,
        val width: Int,
        val url: String
    )

    // address may be null, but name is always appended to the venue line. City and region are
    // added only when the address exists and holds them.
    data class Venue(
        val address: Address?,
        val geolocation: Geolocation,
        val name: String,
        @SerializedName("venue_id")
        val venueId: String
    )

    data class Address(
        @SerializedName("line_1")
        val line1: String,
        @SerializedName("line_2")
        val line2: String,
        val city: String,
        val region: String,
        val country: String,
    )

    data class Geolocation(
        val longitude: String,
        val latitude: String,
    )

    data class Ticket(
        @SerializedName("event_id")
        val eventId: String,

        @SerializedName("ticket_id")
        val ticketId: String,

        @SerializedName("is_host_ticket")
        val isHostTicket: Boolean,

        @SerializedName("section_label_override")
        val sectionLabelOverride: LabelOverride,

        @SerializedName("section_label")
        val sectionLabel: String,

        @SerializedName("row_label_override")
        val rowLabelOverride: LabelOverride,

        @SerializedName("row_label")
        val rowLabel: String,

        @SerializedName("seat_label_override")
        val seatLabelOverride: LabelOverride,

        @SerializedName("seat_label")
        val seatLabel: String,

        @SerializedName("seat_qty")
        val seatQty: Int,

        @SerializedName("entry_gate")
        val entryGate: String,

        @SerializedName("entry_gate_label_override")
        val entryGateLabelOverride: LabelOverride,

        val delivery: Delivery,

        @SerializedName("third_party_resale")
        val thirdPartyResale: Boolean,

        @SerializedName("orders_api")
        val ordersApi: Boolean,

        @SerializedName("general_admission")
        val generalAdmission: Boolean,

        @SerializedName("streaming_ticking")
        val streamingTicking: Boolean,

        @SerializedName("mfa_on_view_barcode_enabled")
        val mfaOnViewBarcodeEnabled: Boolean,

        val dependent: Boolean,

        @SerializedName("assign_use_alternate_dependent_messaging")
        val alternateDependentMessaging: Boolean = false
    )

    data class LabelOverride(
        val suppressed: Boolean,
        val locale: String,
        val value: String
    )

    data class Delivery(
        val barcode: String,
        @SerializedName("display_barcode")
        val displayBarcode: String
    )
}

/**
 * Builds the domain model from the payload. The caller supplies assignId and source, which pass
 * through unchanged, and a Context, which is used only to format the event date.
 */
internal fun ApiPendingAssignDetails.toDomain(assignId: String, source: EventSource, context: Context): PendingTransferDetails.Assign {
    val eventId = this.eventId
    val title = name
    val eventDate = DateUtil.getFormattedDate(context, this.eventDate.mapToTmxEventDate())
    // For example, city "Austin" and region "TX" give "<date> • Arena - Austin, TX". An empty city
    // with region "TX" gives "<date> • Arena - TX". A null address gives just "<date> • Arena".
    val time = buildString {
        append(eventDate)
        append(" • ")
        append(venue.name)
        if (!venue.address?.city.isNullOrEmpty()) {
            append(" - ")
            // The compiler smart-casts address to non-null here because the isNullOrEmpty check
            // above failed. region is a non-null String, so isNotEmpty is enough.
            append(venue.address.city)
            if (venue.address.region.isNotEmpty()) {
                append(", ")
                append(venue.address.region)
            }
        } else if (!venue.address?.region.isNullOrEmpty()) {
            append(" - ")
            append(venue.address.region)
        }
    }
    // This is null when the payload has no event_image object.
    val thumbnail = eventImage?.url
    // Non-dependent tickets are listed before dependent ones
    val tickets = tickets.map {
        // Labels read like "Sec 101, Row B, Seat 7". The sort key is true for non-dependent
        // tickets, and descending order puts true first. Because the sort is stable, tickets keep
        // their payload order within each group.
        PendingTransferDetails.Assign.Ticket(
            "Sec " + it.sectionLabel + ", Row " + it.rowLabel + ", Seat " + it.seatLabel,
            isDependant = it.dependent
        )
    }.sortedByDescending { !it.isDependant }
    // One ticket with the flag is enough to set it for the whole assign; an empty ticket list
    // gives false.
    val alternateDependentMessaging = this.tickets.any { it.alternateDependentMessaging }
    // The constructor takes its arguments by position, so this order must match
    // PendingTransferDetails.Assign's parameters. Here time carries the date-and-venue line.
    return PendingTransferDetails.Assign(assignId, eventId, title, thumbnail, time, tickets, source, alternateDependentMessaging)
}
