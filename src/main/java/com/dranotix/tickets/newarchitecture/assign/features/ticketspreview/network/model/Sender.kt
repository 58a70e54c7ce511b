package com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.network.model

import kr.c_2
import java.io.Serializable

/**
 * Only email and phone may be null; both names are required.
 */
data class Sender(
    @field:c_2("first_name")
    val firstName: String,
    @field:c_2("last_name")
    val lastName: String,
    val email: String?,
    val phone: String?
) : Serializable {

    companion object {
        private const val serialVersionUID = -7L
    }
}
