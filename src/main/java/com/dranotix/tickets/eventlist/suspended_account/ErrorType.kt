/*
 * Serializable error code enum with one value, which Gson reads from the JSON string
 * ACCOUNT_BLOCKED.
 */
package com.dranotix.tickets.eventlist.suspended_account

import com.google.gson.annotations.SerializedName
import java.io.Serializable

enum class ErrorType : Serializable {
    @SerializedName("ACCOUNT_BLOCKED") ACCOUNT_BLOCKED;

    companion object {
        private const val serialVersionUID: Long = 3788277473500848605
    }
}
