package com.dranotix.tickets.eventlist

import com.dranotix.tickets.PSDKEventTicket
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody

/** The ticket as handed to the host app (the same model). */
fun TmxEventTicketsResponseBody.EventTicket.convertToPSDKEventTicket(): PSDKEventTicket = this
