/*
 * Gson model of a transfer: its id, the tickets it moves with seat, section and row labels, and
 * the recipient's name and email. Every field is nullable and defaults to null, so keys missing
 * from the response stay null. Each class is Serializable, so a transfer can pass through bundles
 * and intents.
 */
package com.dranotix.tickets.transfer

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A ticket transfer: its id, the seats it moves and its recipient, as the tickets API sends it. */
class TmxTransferDetailsResponseBody {
    data class TmxTransferDetailItem(
        @SerializedName("transfer_id") var transferId: String? = null,
        @SerializedName("tickets") var tickets: List<TransferTicket>? = null,
        @SerializedName("recipient") var recipient: Recipient? = null
    ) : Serializable {
        data class TransferTicket(
            @SerializedName("seat_label") var seatLabel: String? = null,
            @SerializedName("section_label") var sectionLabel: String? = null,
            @SerializedName("row_label") var rowLabel: String? = null
        ) : Serializable

        data class Recipient(
            @SerializedName("first_name") var mFirstName: String? = null,
            @SerializedName("last_name") var mLastName: String? = null,
            @SerializedName("email") var mEmail: String? = null
        ) : Serializable
    }
}
