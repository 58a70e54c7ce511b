/*
 * Builds the status URLs polled for ticket transfer operations. Each subclass takes a polling key
 * and places it into a fixed status.json path under the shared prefix, which callers read through
 * url.
 */
package com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.accept.polling

/**
 * Status endpoints polled while a ticket transfer is being processed.
 */
sealed class TransferPollingType(val url: String) {

    data class Cancel(private val pollingKey: String) : TransferPollingType("$path/transfers/cancel/$pollingKey/status.json")

    /**
     * Accept polls under member invites, while Cancel and Create poll under transfers.
     */
    data class Accept(private val pollingKey: String) : TransferPollingType("$path/member/invites/accept/$pollingKey/status.json")

    data class Create(private val pollingKey: String) : TransferPollingType("$path/transfers/initiated/$pollingKey/status.json")
}
