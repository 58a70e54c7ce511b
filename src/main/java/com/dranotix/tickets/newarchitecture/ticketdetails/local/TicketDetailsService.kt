/*
 * Reads tickets saved on the device and converts them to LocalTicketDetails. PresenceSdkFileUtils
 * fetches the stored ticket list from the named file. toData then maps it, using the context and
 * the Superbowl-only flag.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.local

import android.content.Context

import com.dranotix.tickets.newarchitecture.ticketdetails.data.datasources.TicketDetailsLocalDataSource
import com.dranotix.tickets.newarchitecture.ticketdetails.data.mappers.toData
import com.dranotix.tickets.newarchitecture.ticketdetails.data.models.LocalTicketDetails
import com.dranotix.tickets.util.PresenceSdkFileUtils

internal class TicketDetailsService(val context: Context) : TicketDetailsLocalDataSource {
    override suspend fun loadTicketDetails(
        storedTicketsFileName: String,
        filterForSuperbowlOnly: Boolean,
    ): LocalTicketDetails {
        return PresenceSdkFileUtils.retrieveTicketList(context, storedTicketsFileName).toData(
            context,
            filterForSuperbowlOnly
        )
    }
}
