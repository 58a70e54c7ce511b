/*
 * Holds one assignment response as an immutable data class. Implementing Serializable lets it go
 * through Java object serialization, which also needs the nested Sender, LabelOverride and Ticket
 * values to be serializable.
 */
package com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.network.model

import java.io.Serializable

data class AssignResponseArchtics(
    val eventId: String,
    val id: String,
    val expirationDatetime: String,
    val status: String,
    val sender: Sender,
    val ticketCount: Int,
    val sectionLabel: String,
    val sectionLabelOverride: LabelOverride,
    val rowLabel: String,
    val rowLabelOverride: LabelOverride,
    val startSeatNumber: String,
    val endSeatNumber: String,
    val seatLabelOverride: LabelOverride,
    val tickets: List<Ticket>,
    val assignType: String,
) : Serializable {
    companion object {
        /**
         * A fixed version ID keeps streams readable across recompiles. Changing it makes objects
         * written earlier fail to read with InvalidClassException.
         */
        private const val serialVersionUID = -6L
    }
}
