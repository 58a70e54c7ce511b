/*
 * Models one ticket as Gson maps it to and from JSON, with snake_case keys bound to camelCase
 * fields by field-targeted SerializedName annotations. The section, row, seat and entry gate
 * values each come with a LabelOverride, and the barcodes sit in a nested Delivery. Every nested
 * type is Serializable as well, so a whole Ticket can go through Java serialization.
 */
package com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.network.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Ticket(
    @field:SerializedName("event_id")
    val eventId: String,
    @field:SerializedName("ticket_id")
    val ticketId: String,
    @field:SerializedName("is_host_ticket")
    val isHostTicket: Boolean,
    @field:SerializedName("section_label_override")
    val sectionLabelOverride: LabelOverride,
    @field:SerializedName("section_label")
    val sectionLabel: String,
    @field:SerializedName("row_label_override")
    val rowLabelOverride: LabelOverride,
    @field:SerializedName("row_label")
    val rowLabel: String,
    @field:SerializedName("seat_label_override")
    val seatLabelOverride: LabelOverride,
    @field:SerializedName("seat_label")
    val seatLabel: String,
    @field:SerializedName("seat_qty")
    val seatQty: Int,
    @field:SerializedName("entry_gate")
    val entryGate: String,
    @field:SerializedName("entry_gate_label_override")
    val entryGateLabelOverride: LabelOverride,
    val delivery: Delivery,
    @field:SerializedName("third_party_resale")
    val thirdPartyResale: Boolean,
    @field:SerializedName("orders_api")
    val ordersApi: Boolean,
    @field:SerializedName("general_admission")
    val generalAdmission: Boolean,
    @field:SerializedName("streaming_ticking")
    val streamingTicking: Boolean,
    @field:SerializedName("mfa_on_view_barcode_enabled")
    val mfaOnViewBarcodeEnabled: Boolean,
    val dependent: Boolean
) : Serializable {

    companion object {
        /**
         * Tickets serialized under another value of this id will no longer deserialize.
         */
        private const val serialVersionUID = -9L
    }
}
