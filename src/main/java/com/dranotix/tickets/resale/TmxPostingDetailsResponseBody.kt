/*
 * Gson model of a resale posting: its id, its creation time and two prices. Each price is a
 * currency code plus an amount kept as a string. Every class is Serializable, so postings can
 * travel in bundles and intents.
 */
package com.dranotix.tickets.resale

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A ticket's resale posting, as the tickets API sends it. */
class TmxPostingDetailsResponseBody {
    data class TmxPostingItem(
        @SerializedName("posting_id") var postingId: String? = null,
        @SerializedName("add_datetime") var addDatetime: String? = null,
        @SerializedName("ticket_price") var ticketPrice: Price? = null,
        @SerializedName("buyer_price") var buyerPrice: Price? = null
    ) : Serializable {
        data class Price(
            @SerializedName("currency") var currency: String? = null,
            @SerializedName("amount") var amount: String? = null
        ) : Serializable
    }
}
