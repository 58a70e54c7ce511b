/*
 * Carries a ticket's raw and display barcodes, bound to JSON keys through Gson field annotations.
 */
package com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.network.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Delivery(
    val barcode: String,
    @field:SerializedName("display_barcode")
    val displayBarcode: String
) : Serializable {

    companion object {
        /**
         * Changing this value stops earlier serialized copies from deserializing.
         */
        private const val serialVersionUID = -10L
    }
}
