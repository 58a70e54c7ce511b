package com.dranotix.tickets.newarchitecture.assign.features.sender.network.model

/** Body of the assign calls: sendMode is "SELF" for the owner's own tickets, "OTHER" for a recipient. */
data class AssignRequest(
    val eventId: String,
    val tickets: List<Ticket>,
    val recipient: Recipient? = null,
    val sendMode: String
) {
    /** changeStatus ("added", "removed", "assigned") is sent only by the edit calls. */
    data class Ticket(
        val ticketId: String,
        val isDependant: Boolean,
        val changeStatus: String? = null
    )

    data class Recipient(
        val email: String?,
        val firstName: String,
        val lastName: String,
        val phone: String?
    )
}
