package com.dranotix.tickets.newarchitecture.orders.domain.transfer.legacy

import android.content.Context
import com.dranotix.tickets.event_tickets.TransferSellOrderHandlerImpl
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.newarchitecture.orders.domain.transfer.TransferFlowType
import com.dranotix.tickets.util.locale.WebActionPrefix
import com.dranotix.tickets.util.locale.WebLocaleType
import com.dranotix.tickets.util.locale.getBaseCookie
import com.dranotix.tickets.util.locale.getBaseHostUrl

/**
 * Use case for generating the web transfer flow for the legacy transfer/sell page of an order.
 *
 * @property context [Context] used to build the URL and the transfer intent.
 * @property configManager Current app configuration passed to the transfer handler.
 */
class LegacyTransferSellOrdersHandlerFlowTypeUseCase(
    private val context: Context,
    private val configManager: ConfigManager,
) {
    /**
     * Generates the web transfer flow for the legacy transfer/sell page of a specific order.
     *
     * @param webLocaleType [WebLocaleType] used for URL/cookie generation.
     * @param eventSource [EventSource] identifying the event provider.
     * @param eventId Unique event identifier.
     * @param uniqueId Unique identifier passed to the transfer handler.
     * @param encodedOrderId Encoded identifier for the specific order.
     * @return A [TransferFlowType.Web] wrapping the intent that launches the legacy transfer/sell web flow.
     */
    operator fun invoke(
        webLocaleType: WebLocaleType,
        eventSource: EventSource,
        eventId: String,
        uniqueId: String,
        encodedOrderId: String
    ): TransferFlowType {
        // Always returns Web, never Native. The OTHERS prefix is used whether or not the event is
        // global. Host URL and cookie share webLocaleType, so they stay on the same locale.
        // configManager is passed through to the handler unchanged.
        return TransferFlowType.Web(
            intent = TransferSellOrderHandlerImpl(
                hostUrl = context.getBaseHostUrl(WebActionPrefix.OTHERS, webLocaleType),
                cookieUrl = webLocaleType.getBaseCookie(),
                eventSource = eventSource
            ).transfer(context, eventId, uniqueId, encodedOrderId, configManager),
        )
    }
}
