/*
 * Saves only the ticketInfoList of a fetched tickets response to a serialized file whose name is
 * the same on every call.
 */
package com.dranotix.tickets.newarchitecture.orders.local

import com.dranotix.tickets.event_tickets.TicketsFetcher
import com.dranotix.tickets.newarchitecture.orders.data.local.EventSecureTicketsLocalDataSource
import com.dranotix.tickets.util.PresenceSdkFileUtils

internal class EventSecureTicketsCacheImpl :
    EventSecureTicketsLocalDataSource {
    override suspend fun storeTicketList(response: TicketsFetcher.Response) {
        // The rest of the response is not written; other response fields are dropped here.
        PresenceSdkFileUtils.storeTicketList(
            response.ticketInfoList,
            "presence_sdk_tickets_for_barcode_view.ser"
        )
    }
}
