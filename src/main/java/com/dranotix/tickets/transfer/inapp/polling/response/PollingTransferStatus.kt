package com.dranotix.tickets.transfer.inapp.polling.response

import com.google.gson.annotations.SerializedName as c_2

/**
 * Each annotation string repeats its constant's name, so keep the two in step.
 */
enum class PollingTransferStatus {
    @c_2("ACCEPTED")
    ACCEPTED,

    @c_2("COMPLETED")
    COMPLETED,

    @c_2("FAILED")
    FAILED
}
