/*
 * Builds file names for cached ticket lists and reads or writes those lists through a
 * TmxListDataStorage taken from the Koin container. Storing and retrieving must use the same name,
 * so both name builders use the same "%s_%s_%s_%s%s" layout. Invalid input gives an empty list or
 * false without touching storage.
 */
package com.dranotix.tickets.util

import android.content.Context
import com.dranotix.tickets.datastore.TmxListDataStorage
import com.dranotix.tickets.di.TicketsSdkKoinContext
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.ShortEvent
import java.util.Locale

internal object PresenceSdkFileUtils {
    // region Publics
    fun buildTicketsFilename(eventInfo: ShortEvent?,
                             orderId: String?,
                             memberId: String?): String {
        // Slashes in the order id and dots in the member id become dashes, which keeps those
        // characters out of the file name.
        val encodedOrderId = orderId?.replace("/", "-")
        val encodedMemberId = memberId?.replace(".", "-")
        val ticketsName = eventInfo?.tapEventId
        val childPostfix =
            if (eventInfo?.isChild() == true && ticketsName?.isNotEmpty() == true) {
                "-$ticketsName"
            } else ""
        // Every source except HOST, and also a null event, uses the member id as the prefix. HOST
        // events use "host", so their file name does not depend on the member.
        val sourcePrefix = when (eventInfo?.source) {
            null, EventSource.ARCHTICS, EventSource.MICROFLEX, EventSource.SPORTXR,
            EventSource.THIRD_PARTY, EventSource.THIRD_PARTY_PRIMARY, EventSource.THIRD_PARTY_AGENT -> encodedMemberId
            EventSource.HOST -> "host"
        }
        // Member "a.b", event "E1", order "1/2" and no child suffix give "a-b_E1_1-2_.ser". Any
        // null value is printed as "null".
        return String.format(Locale.getDefault(), "%s_%s_%s_%s%s",
            sourcePrefix,
            eventInfo?.eventId,
            encodedOrderId,
            childPostfix,
            ".ser")
    }

    fun buildTicketsFilename(eventId: String?, orderId: String?,
                             memberId: String?): String {

        val encodedOrderId = orderId?.replace("/", "-")
        val encodedMemberId = memberId?.replace(".", "-")
        // This is the same layout with an empty child suffix, so for a non-child, non-host event
        // both overloads give the same name.
        return String.format(Locale.getDefault(), "%s_%s_%s_%s%s",
            encodedMemberId,
            eventId,
            encodedOrderId,
            "",
            ".ser")
    }

    fun retrieveTicketList(context: Context?, fileName: String?): List<TmxEventTicketsResponseBody.EventTicket> {
        // A null context or an empty name returns an empty list without looking up storage. The
        // context is only checked and is not passed on. A null result from storage also becomes an
        // empty list.
        return if (context != null && !fileName.isNullOrEmpty()) {
            val tmxListDataStorage =
                TicketsSdkKoinContext.koin.get<TmxListDataStorage<TmxEventTicketsResponseBody.EventTicket>>()
            tmxListDataStorage.getLatestKnownDataFromLocalFile(fileName) ?: emptyList()
        } else {
            emptyList()
        }
    }

    fun storeTicketList(ticketList: List<TmxEventTicketsResponseBody.EventTicket>?, fileName: String?): Boolean {
        return if (!fileName.isNullOrEmpty() && ticketList != null) {
            val tmxListDataStorage =
                TicketsSdkKoinContext.koin.get<TmxListDataStorage<TmxEventTicketsResponseBody.EventTicket>>()
            // Returns whatever the storage reports, while a null list or an empty name gives
            // false.
            tmxListDataStorage.storeLatestDataToLocalFile(ticketList, fileName)
        } else {
            false
        }
    }
    // endregion
}
