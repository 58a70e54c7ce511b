package com.dranotix.tickets.transfer.inapp.polling.response

import com.dranotix.tickets.eventlist.EventSource
import com.google.gson.annotations.SerializedName as c_2

/**
 * Each subclass passes its own status field here, so status always equals transferStatus or
 * acceptTransferStatus.
 */
sealed class TransferPollingResponse(val status: PollingTransferStatus) {

    data class Create(
        val pollingKey: String,
        @c_2("transfer_url") val transferUrl: String,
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

    data class Accept(
        @c_2("acceptTransferStatus") val acceptTransferStatus: PollingTransferStatus,
        @c_2("pollingKey") val pollingKey: String,
        @c_2("source") val source: EventSource,
        @c_2("tickets") val pollingTickets: List<PollingTicket>?,
        @c_2("ticketIds") val ticketIds: List<String>?,
        var pollingRate: Long = 5000,
        val inviteId: String
    ) : TransferPollingResponse(acceptTransferStatus)
}
