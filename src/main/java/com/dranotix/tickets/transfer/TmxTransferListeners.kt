package com.dranotix.tickets.transfer

import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.network.TmxNetworkRequestListener

/** The model's report of a transfer it ran. */
interface TmxTransferDialogListener {
    fun onTransferCompleted()

    fun onTransferFailed(error: TmxTransferError)
}

/** The transfer dialog's report to its host (parent fragment or activity). */
interface TmxCreateTransferListener {
    fun onTransferCreateResponse(tickets: List<TmxEventTicketsResponseBody.EventTicket>, response: TmxInitiateTransferResponseBody?)

    fun onTransferCreateError(error: TmxTransferError)

    fun onTransferCreateDismissed()
}

/** The cancel-transfer dialog's report to its host. */
interface TmxCancelTransferListener {
    fun onTransferCancelResponse(tmxCancelTransferResponseBody: TmxCancelTransferResponseBody?, eventSource: EventSource)

    fun onTransferCancelError()

    fun onDismissDialog()

    fun showCancelWebPage(eventId: String, eventSource: EventSource, forcedHostEvent: Boolean, isGlobal: Boolean)
}

/** Where the transfer ids of Archtics tickets come from. */
interface TmxTransferDetailsRepo {
    fun getTransferDetailsArchtics(eventId: String, tmxNetworkRequestListener: TmxNetworkRequestListener)
}
