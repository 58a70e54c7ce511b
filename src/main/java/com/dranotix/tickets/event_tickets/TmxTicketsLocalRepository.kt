package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.datastore.TmxListDataStorage
import com.dranotix.tickets.eventlist.TmxEventListModel

/**
 * Keeps the fetched tickets of an event in a local file, one file per event, order, member and
 * ticket list, so the tickets screen reads back what the last fetch stored.
 */
internal class TmxTicketsLocalRepository(
    private val listDataStorage: TmxListDataStorage<TmxEventTicketsResponseBody.EventTicket>
) : TicketsLocalRepository {

    override suspend fun loadTickets(
        eventInfo: TmxEventListModel.EventInfo,
        orderId: String,
        memberId: String,
        ticketType: String
    ): List<TmxEventTicketsResponseBody.EventTicket>? =
        listDataStorage.getLatestKnownDataFromLocalFile(fileName(eventInfo, orderId, memberId, ticketType))

    override suspend fun persistTickets(
        eventInfo: TmxEventListModel.EventInfo,
        tickets: List<TmxEventTicketsResponseBody.EventTicket>,
        orderId: String,
        memberId: String,
        ticketType: String
    ): Boolean {
        listDataStorage.storeLatestDataToLocalFile(tickets, fileName(eventInfo, orderId, memberId, ticketType))
        return true
    }

    private fun fileName(eventInfo: TmxEventListModel.EventInfo, orderId: String, memberId: String, ticketType: String) =
        "tickets_${eventInfo.mEventId}_${orderId}_${memberId}_$ticketType.ser"
}
