/*
 * Gson's SerializedName keys map a secure ticket assignment from JSON into an immutable,
 * Java-serializable data class. The recipient's contact details sit in the nested Recipient class.
 */
package com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.network.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * sender has no SerializedName, so Gson matches it by its field name. dependant is read from the
 * key "dependent", and JvmField exposes isSender to Java as a plain field.
 */
data class AssignSecureTicket(
    @SerializedName("id")
    val id: String,
    @SerializedName("status")
    val status: String,
    @SerializedName("expiration_date_time")
    val expirationDateTime: String,
    @SerializedName("recipient")
    val recipient: Recipient?,
    val sender: Sender?,
    @SerializedName("dependent")
    val dependant: Boolean,
    @SerializedName("assignType")
    val assignType: String?,
    @JvmField
    @SerializedName("is_sender")
    val isSender: Boolean,
) : Serializable {
    /**
     * Every contact field is nullable, so a recipient may come without any of them.
     */
    data class Recipient(
        @SerializedName("first_name")
        val firstName: String?,
        @SerializedName("last_name")
        val lastName: String?,
        @SerializedName("email")
        val email: String?,
        @SerializedName("phone")
        val phone: String?
    ) : Serializable {
        companion object {
            /**
             * Recipient keeps its own version ID because each serializable class is versioned
             * separately.
             */
            private const val serialVersionUID = -105L
        }
    }

    companion object {
        /**
         * Changing this value stops earlier serialized AssignSecureTicket objects from reading
         * back.
         */
        private const val serialVersionUID = -104L
    }
}
