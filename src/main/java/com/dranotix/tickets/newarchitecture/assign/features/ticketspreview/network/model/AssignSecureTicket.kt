package com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.network.model

import java.io.Serializable

import kr.c_2

/**
 * A null recipient or sender is expected; mapToData uses their presence to choose between Receiver
 * and Sender.
 */
data class AssignSecureTicket(
    @c_2("id")
    val id: String,
    @c_2("status")
    val status: String,
    @c_2("expiration_date_time")
    val expirationDateTime: String,
    @c_2("recipient")
    val recipient: Recipient?,
    val sender: Sender?,
    @c_2("dependent")
    val dependant: Boolean,
    @c_2("assignType")
    val assignType: String?,
    @JvmField
    @c_2("is_sender")
    val isSender: Boolean,
) : Serializable {
    /**
     * Each contact field may be null and is copied unchanged into Person.
     */
    data class Recipient(
        @c_2("first_name")
        val firstName: String?,
        @c_2("last_name")
        val lastName: String?,
        @c_2("email")
        val email: String?,
        @c_2("phone")
        val phone: String?
    ) : Serializable {
        companion object {
            private const val serialVersionUID = -105L
        }
    }

    companion object {
        private const val serialVersionUID = -104L
    }
}
