/*
 * Builds the resale sell Intent used outside the US, Canada and Mexico. A new
 * TransferSellOrderHandlerImpl is created for each call, with the OTHERS base host and the base
 * cookie for the given locale.
 */
package com.dranotix.tickets.newarchitecture.orders.domain.resale.legacy

import android.content.Context
import android.content.Intent
import com.dranotix.tickets.event_tickets.TransferSellOrderHandlerImpl
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.util.locale.WebActionPrefix
import com.dranotix.tickets.util.locale.WebLocaleType
import com.dranotix.tickets.util.locale.getBaseCookie
import com.dranotix.tickets.util.locale.getBaseHostUrl

class LegacyTransferSellOrderResaleUseCase(
    private val context: Context,
    private val configManager: ConfigManager
) {

    operator fun invoke(
        webLocaleType: WebLocaleType,
        eventSource: EventSource,
        eventId: String,
        encodedOrderId: String?,
        isGlobalEvent: Boolean
    ) : Intent {
        // The OTHERS prefix is used whether or not the event is global; isGlobalEvent only reaches
        // the handler's sell call.
        val baseUrl = context.getBaseHostUrl(WebActionPrefix.OTHERS, webLocaleType)
        return TransferSellOrderHandlerImpl(
            baseUrl,
            webLocaleType.getBaseCookie(),
            eventSource
        ).sell(context,eventId,encodedOrderId,isGlobalEvent, configManager)
    }
}
