/*
 * Builds a sell or transfer web Intent whose target depends on the event source. Archtics events
 * go through TransferSellNAMHandler. Every other source gets a URL built from a locale-specific
 * base host and the encoded order id, which is opened through TransferSellOrdersWebView with the
 * "SOTC" cookie scoped to the locale's base cookie host.
 */
package com.dranotix.tickets.newarchitecture.orders.domain.resale.legacy

import android.content.Context
import android.content.Intent
import com.dranotix.tickets.event_tickets.NAMWebPageSettings
import com.dranotix.tickets.event_tickets.TransferSellNAMHandler
import com.dranotix.tickets.event_tickets.TransferSellOrdersWebView
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.util.LocaleHelper
import com.dranotix.tickets.util.locale.WebActionPrefix
import com.dranotix.tickets.util.locale.getBaseCookie
import com.dranotix.tickets.util.locale.getBaseHostUrl
import com.dranotix.tickets.util.locale.getWebLocale

class LegacySendSellButtonsModuleResaleUseCase(
    private val context: Context,
    private val configManager: ConfigManager
) {

    /**
     * Built lazily, once per instance, so the language comes from the context at first use and
     * stays fixed after that.
     */
    private val mobileParameters by lazy {
        "?f_app=true&consent_categories=all&consent_vendors=all&client_platform=android" +
            "&language=${LocaleHelper.getLocaleForWeb(context)}" +
            "&appview_version=3.15.1"
    }

    operator fun invoke(
        eventId: String,
        orderId: String,
        encodedOrderId: String?,
        uniqueId: String?,
        eventSource: EventSource,
        isGlobalEvent: Boolean
    ): Intent {
        val webLocale = configManager.locale.getWebLocale()
        // The when is the return expression, so it must cover every EventSource value; adding a
        // new source forces a branch here.
        return when (eventSource) {
            EventSource.ARCHTICS -> {
                TransferSellNAMHandler(
                        NAMWebPageSettings(
                            context, eventSource
                        )
                    ).sell(eventId)
            }

            // Microflex events get a transfer URL, base +
            // "/user/order/{encodedOrderId}/{uniqueId}/transfer" + mobileParameters, even though
            // this use case serves resale.
            EventSource.MICROFLEX -> {
                val baseUrl = context.getBaseHostUrl(WebActionPrefix.OTHERS, webLocale)
                val path = "/user/order/${encodedOrderId}/${uniqueId}"
                val url = buildString {
                    append(baseUrl).append(path).append("/transfer").append(mobileParameters)
                }
                TransferSellOrdersWebView.openWebWithCookie(
                    context = context,
                    host = webLocale.getBaseCookie(),
                    url = url,
                    cookieName = "SOTC",
                    eventId = eventId,
                    eventSource = eventSource
                )
            }

            EventSource.HOST, EventSource.THIRD_PARTY_PRIMARY, EventSource.THIRD_PARTY_AGENT, EventSource.THIRD_PARTY, EventSource.SPORTXR -> {
                val baseUrl = context.getBaseHostUrl(
                    when {
                        // Global events use the OTHERS host prefix and all other events use the
                        // ORDERS prefix, so the two URL shapes below sit on different base hosts.
                        isGlobalEvent -> WebActionPrefix.OTHERS
                        else -> WebActionPrefix.ORDERS
                    }, webLocale
                )
                val path = "/order/$encodedOrderId"
                val url = when {
                    // The global URL ends at "/sell" and omits mobileParameters; for example,
                    // order "E1" of event "9" gives base + "/user/order/E1/9/sell".
                    isGlobalEvent -> {
                        baseUrl +
                            "/user/order/$encodedOrderId/$eventId" + "/sell"
                    }

                    else -> baseUrl + path + "/sell" + mobileParameters
                }
                TransferSellOrdersWebView.openWebWithCookie(
                    context = context,
                    host = webLocale.getBaseCookie(),
                    url = url,
                    cookieName = "SOTC",
                    eventId = eventId,
                    eventSource = eventSource
                )
            }
        }
    }
}
