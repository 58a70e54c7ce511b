/*
 * Holds one Ticket label override; its JSON keys equal the property names, so it needs no
 * SerializedName.
 */
package com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.network.model

import java.io.Serializable

data class LabelOverride(
    val suppressed: Boolean,
    val locale: String,
    val value: String
) : Serializable {

    companion object {
        private const val serialVersionUID = -8L
    }
}
