package com.dranotix.tickets.newarchitecture.events.data.pendingtransfers.assigns

import android.content.Context
import com.dranotix.tickets.assign.mapToTmxEventDate
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.details.PendingTransferDetails
import com.dranotix.tickets.util.DateUtil

internal fun ApiPendingAssignDetails.toDomain(assignId: String, source: EventSource, context: Context): PendingTransferDetails.Assign {
    val eventId = this.eventId
    val title = name
    val eventDate = DateUtil.getFormattedDate(context, this.eventDate.mapToTmxEventDate())
    // Builds "<date> • <venue> - <city>, <region>". With an empty city it becomes "<date> •
    // <venue> - <region>", and with neither it stops after the venue.
    val time = buildString {
        append(eventDate)
        append(" • ")
        append(venue.name)
        if (!venue.address?.city.isNullOrEmpty()) {
            append(" - ")
            append(venue.address.city)
            if (venue.address.region.isNotEmpty()) {
                append(", ")
                append(venue.address.region)
            }
        } else if (!venue.address?.region.isNullOrEmpty()) {
            append(" - ")
            append(venue.address.region)
        }
    }
    val thumbnail = eventImage?.url
    // Non-dependent tickets are listed before dependent ones
    val tickets = tickets.map {
        PendingTransferDetails.Assign.Ticket(
            "Sec " + it.sectionLabel + ", Row " + it.rowLabel + ", Seat " + it.seatLabel,
            isDependant = it.dependent
        )
    }.sortedByDescending { !it.isDependant }
    // True if any ticket sets the flag; an empty ticket list gives false.
    val alternateDependentMessaging = this.tickets.any { it.alternateDependentMessaging }
    return PendingTransferDetails.Assign(assignId, eventId, title, thumbnail, time, tickets, source, alternateDependentMessaging)
}
