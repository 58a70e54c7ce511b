package com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.data

data class AssignEntity (
    val id: String,
    val ticketId: String,
    val eventId: String,
    val type: Type,
) {
    /**
     * Every field may be null. Readers must cope with a person having no name, email or phone.
     */
    data class Person (
        val firstName: String?,
        val lastName: String?,
        val email: String?,
        val phone: String?,
    )

    enum class STATUS {
        AVAILABLE,
        NOT_AVAILABLE,
        PENDING,
        ACCEPTED,
        SCANNED,
    }

    /**
     * Sender records carry status and assignee. Receiver records carry the owner instead.
     */
    sealed class Type {

        data class Sender (
            val status: STATUS,
            val assignee: Person,
            val isDependant: Boolean,
            val assignType: String?,
        ) : Type()

        data class Receiver (
            val owner: Person,
            val isDependant: Boolean,
        ) : Type()
    }
}
