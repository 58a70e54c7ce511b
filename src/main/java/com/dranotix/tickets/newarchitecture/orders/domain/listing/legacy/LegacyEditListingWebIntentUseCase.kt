/*
 * Builds the Intent that opens the web page for editing a resale listing, by handing the event and
 * posting ids to a TransferSellNAMHandler configured from the context and event source.
 */
package com.dranotix.tickets.newarchitecture.orders.domain.listing.legacy

import android.content.Context
import android.content.Intent
import com.dranotix.tickets.event_tickets.NAMWebPageSettings
import com.dranotix.tickets.event_tickets.TransferSellNAMHandler
import com.dranotix.tickets.eventlist.EventSource

class LegacyEditListingWebIntentUseCase(private val context: Context) {
    operator fun invoke(
        eventId: String,
        postingId: String,
        eventSource: EventSource
    ): Intent = TransferSellNAMHandler(NAMWebPageSettings(context, eventSource)).editListing(
        eventId,
        postingId
    )
}
