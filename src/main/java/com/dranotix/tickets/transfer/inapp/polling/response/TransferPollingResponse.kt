/*
 * Models the polling responses for creating, cancelling and accepting an in-app ticket transfer.
 * Each subclass passes its own status field up to the shared status property, so callers can read
 * the state without checking the subtype. Fields without @SerializedName are matched by Gson using
 * the property name.
 */
package com.dranotix.tickets.transfer.inapp.polling.response

import com.dranotix.tickets.eventlist.EventSource
import com.google.gson.annotations.SerializedName

sealed class TransferPollingResponse(val status: PollingTransferStatus) {

    data class Create(
        val pollingKey: String,
        @SerializedName("transfer_url") val transferUrl: String,
        val transferReference: String,
        val transferStatus: PollingTransferStatus,
        val unprocessedOrder: UnprocessedOrder
    ) : TransferPollingResponse(transferStatus)

    data class Cancel(
        val error: String,
        val pollingKey: String,
        val transferReference: String,
        val transferStatus: PollingTransferStatus,
        val unprocessedOrder: UnprocessedOrder
    ) : TransferPollingResponse(transferStatus)

    /**
     * The tickets and ticketIds lists are nullable, so either may be absent, and pollingRate is a
     * var with a default of 5000.
     */
    data class Accept(
        @SerializedName("acceptTransferStatus") val acceptTransferStatus: PollingTransferStatus,
        @SerializedName("pollingKey") val pollingKey: String,
        @SerializedName("source") val source: EventSource,
        @SerializedName("tickets") val pollingTickets: List<PollingTicket>?,
        @SerializedName("ticketIds") val ticketIds: List<String>?,
        var pollingRate: Long = 5000,
        val inviteId: String
    ) : TransferPollingResponse(acceptTransferStatus)
}
