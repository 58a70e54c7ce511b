package com.dranotix.tickets.newarchitecture.orders.domain.transfer.legacy

import android.content.Context
import com.dranotix.tickets.event_tickets.NAMWebPageSettings
import com.dranotix.tickets.event_tickets.TransferSellNAMHandler
import com.dranotix.tickets.event_tickets.TransferSellOrdersWebView
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.newarchitecture.orders.domain.transfer.TransferFlowType
import com.dranotix.tickets.util.LocaleHelper
import com.dranotix.tickets.util.locale.WebActionPrefix
import com.dranotix.tickets.util.locale.WebLocaleType
import com.dranotix.tickets.util.locale.getBaseCookie
import com.dranotix.tickets.util.locale.getBaseHostUrl
import com.dranotix.tickets.util.locale.getWebLocale

/**
 * Use case for determining the ticket transfer flow type based on configuration and event source.
 *
 * @property configManager The configuration manager.
 * @property context The application context.
 */
class LegacySendSellButtonsModuleTransferFlowTypeUseCase(
    private val configManager: ConfigManager,
    private val context: Context,
) {
    /**
     * Lazy, so the locale is read from configManager on first use and kept for the life of this
     * instance; later locale changes are not seen.
     */
    private val webLocale: WebLocaleType by lazy {
        configManager.locale.getWebLocale()
    }
    /**
     * Starts with "?", so it must come straight after a URL path that has no query of its own. The
     * language is fixed on first use.
     */
    private val mobileParameters: String by lazy {
        "?f_app=true&consent_categories=all&consent_vendors=all&client_platform=android" +
            "&language=${LocaleHelper.getLocaleForWeb(context)}" +
            "&appview_version=3.15.1"
    }

    /**
     * Determines the ticket transfer flow type.
     *
     * @param eventId The ID of the event.
     * @param eventSource The source of the event.
     * @param isGlobalEvent Whether the event is a global event.
     * @param encodedOrderId The encoded order ID, if available.
     * @return The [TransferFlowType] indicating the determined flow.
     */
    operator fun invoke(
        eventId: String,
        eventSource: EventSource,
        isGlobalEvent: Boolean,
        encodedOrderId: String?
    ): TransferFlowType {
        // The first matching branch wins. Native is the default whenever the force flag for the
        // event's source is off.
        return when {
            eventSource == EventSource.HOST && configManager.isForceHostWebTransfer &&
                encodedOrderId != null -> {
                // Global events use the OTHERS prefix; all other host events use ORDERS.
                val urlPrefix =
                    if (isGlobalEvent) WebActionPrefix.OTHERS else WebActionPrefix.ORDERS
                val baseHostUrl = context.getBaseHostUrl(urlPrefix, webLocale)
                // Cookie and host URL come from the same webLocale, so the cookie matches the
                // domain being opened.
                val baseCookie = webLocale.getBaseCookie()
                val url = buildString {
                    append("$baseHostUrl/order/$encodedOrderId/view")
                    // Example result:
                    // "<baseHostUrl>/order/<encodedOrderId>/view?f_app=true&...&appview_version=3.15.1".
                    append(mobileParameters)
                }
                TransferFlowType.Web(
                    intent = TransferSellOrdersWebView
                        .openWebWithCookie(
                            context,
                            baseCookie,
                            url,
                            "SOTC",
                            eventId,
                            eventSource
                        )
                )
            }

            // Archtics web transfer needs only the event id, not the order id.
            eventSource == EventSource.ARCHTICS && configManager.isForceArchticsWebTransfer -> {
                TransferFlowType.Web(
                    intent = TransferSellNAMHandler(NAMWebPageSettings(context, eventSource))
                        .transfer(eventId)
                )
            }

            else -> TransferFlowType.Native
        }
    }
}
