package com.dranotix.tickets.event_tickets

import com.google.gson.reflect.TypeToken

/**
 * Utility class for use with Gson.
 */
internal class TmxEventTicketsResponseBodyToJsonType :
    TypeToken<TmxEventTicketsResponseBody>()
