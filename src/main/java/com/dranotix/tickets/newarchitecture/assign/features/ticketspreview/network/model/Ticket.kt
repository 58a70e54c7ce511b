package com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.network.model

import kr.c_2
import java.io.Serializable

/**
 * Ticket is serialized as a whole, so every nested type (LabelOverride, Delivery) must also be
 * Serializable, or writing it throws NotSerializableException.
 */
data class Ticket(
    @field:c_2("event_id")
    val eventId: String,
    @field:c_2("ticket_id")
    val ticketId: String,
    @field:c_2("is_host_ticket")
    val isHostTicket: Boolean,
    @field:c_2("section_label_override")
    val sectionLabelOverride: LabelOverride,
    @field:c_2("section_label")
    val sectionLabel: String,
    @field:c_2("row_label_override")
    val rowLabelOverride: LabelOverride,
    @field:c_2("row_label")
    val rowLabel: String,
    @field:c_2("seat_label_override")
    val seatLabelOverride: LabelOverride,
    @field:c_2("seat_label")
    val seatLabel: String,
    @field:c_2("seat_qty")
    val seatQty: Int,
    @field:c_2("entry_gate")
    val entryGate: String,
    @field:c_2("entry_gate_label_override")
    val entryGateLabelOverride: LabelOverride,
    val delivery: Delivery,
    @field:c_2("third_party_resale")
    val thirdPartyResale: Boolean,
    @field:c_2("orders_api")
    val ordersApi: Boolean,
    @field:c_2("general_admission")
    val generalAdmission: Boolean,
    @field:c_2("streaming_ticking")
    val streamingTicking: Boolean,
    @field:c_2("mfa_on_view_barcode_enabled")
    val mfaOnViewBarcodeEnabled: Boolean,
    val dependent: Boolean
) : Serializable {

    companion object {
        /**
         * Serializing and deserializing must use the same value; changing it rejects earlier
         * serialized tickets with InvalidClassException.
         */
        private const val serialVersionUID = -9L
    }
}
