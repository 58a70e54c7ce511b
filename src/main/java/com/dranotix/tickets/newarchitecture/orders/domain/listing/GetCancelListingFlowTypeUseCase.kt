/*
 * Chooses how to cancel a ticket listing. Archtics events under an Archtics-only config get a web
 * flow with an Intent from TransferSellNAMHandler; every other case gets the native flow.
 */
package com.dranotix.tickets.newarchitecture.orders.domain.listing

import android.content.Context
import com.dranotix.tickets.event_tickets.NAMWebPageSettings
import com.dranotix.tickets.event_tickets.TransferSellNAMHandler
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.ConfigManager

class GetCancelListingFlowTypeUseCase(
    private val configManager: ConfigManager,
    private val context: Context
) {

    operator fun invoke(
        eventId: String,
        eventSource: EventSource,
        postingId: String?
    ): ListingFlowType {
        val isArchticsOnly = configManager.isArchticsOnly
        // Both conditions must hold. An Archtics event under a config that is not Archtics-only
        // still gets Native.
        return if (isArchticsOnly && eventSource == EventSource.ARCHTICS) {
            val handler = TransferSellNAMHandler(
                NAMWebPageSettings(context, eventSource)
            )
            // A null postingId is passed on as an empty string.
            val intent = handler.cancelPosting(eventId, postingId ?: "")
            ListingFlowType.Web(intent)
        } else {
            ListingFlowType.Native
        }
    }

}
