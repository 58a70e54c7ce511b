/*
 * Holds a sender's name and optional contact details; first_name and last_name are renamed for
 * Gson, and email and phone may be null.
 */
package com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.network.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Sender(
    @field:SerializedName("first_name")
    val firstName: String,
    @field:SerializedName("last_name")
    val lastName: String,
    val email: String?,
    val phone: String?
) : Serializable {

    companion object {
        private const val serialVersionUID = -7L
    }
}
