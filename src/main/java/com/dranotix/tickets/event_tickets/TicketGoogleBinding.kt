package com.dranotix.tickets.event_tickets

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Carries the id of the ticket being saved to Google Wallet across the wallet's binding round
 * trip, so the tickets screen can build that ticket's wallet link when the binding returns.
 */
object TicketGoogleBinding {
    var handler: Handler = HandlerImpl()

    interface Handler {
        val ticketId: LiveData<String>
        fun sendTicketId(ticketId: String)
    }

    class HandlerImpl : Handler {
        override val ticketId = MutableLiveData<String>()

        override fun sendTicketId(ticketId: String) {
            this.ticketId.postValue(ticketId)
        }
    }
}
