/*
 * Lists the three states a transfer can report, each mapped by Gson from its uppercase JSON
 * string.
 */
package com.dranotix.tickets.transfer.inapp.polling.response

import com.google.gson.annotations.SerializedName

enum class PollingTransferStatus {
    @SerializedName("ACCEPTED")
    ACCEPTED,

    @SerializedName("COMPLETED")
    COMPLETED,

    @SerializedName("FAILED")
    FAILED
}
