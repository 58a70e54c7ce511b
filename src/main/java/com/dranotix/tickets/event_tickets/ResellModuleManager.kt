/*
 * Opens resale pages for one event in a web view that carries the base cookie. invoke chooses, in
 * priority order, a forced host-event order view, a SelectOrdersDialogView over resale-eligible
 * orders, or a fallback page. A dialog selection goes to processResellByOrderId, which builds a
 * MICROFLEX transfer URL or an order sell URL. Every URL joins a host base with paths and often
 * mobileParameters, and every launch passes through launchWebView.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentManager
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.util.locale.WebActionPrefix
import com.dranotix.tickets.util.locale.getBaseCookie
import com.dranotix.tickets.util.locale.getBaseHostUrl
import com.dranotix.tickets.util.locale.getWebLocale

internal class ResellModuleManager(
    private val context: Context,
    private val childFragmentManager: FragmentManager,
    private val orderDataList: List<OrderData>,
    private val configManager: ConfigManager,
    private val locale: String,
    private val eventId: String,
    private val intentActivityResultLauncher: ActivityResultLauncher<Intent>,
    private val eventSource: EventSource,
    private val tickets: List<TmxEventTicketsResponseBody.EventTicket>,
    private val forcedHostEvent: Boolean,
    private val isGlobal: Boolean
) {
    /**
     * Begins with "?", so it is always appended after the full path as the query string.
     */
    private val mobileParameters: String by lazy {
        "?f_app=true" +
                "&consent_categories=all" +
                "&consent_vendors=all" +
                "&client_platform=android" +
                "&language=$locale" +
                "&appview_version=3.15.1"
    }
    /**
     * Lazy defers reading webLocale, which is declared below, until after construction.
     */
    private val basePath: String by lazy {
        context.getBaseHostUrl(if (isGlobal) WebActionPrefix.OTHERS else WebActionPrefix.ORDERS, webLocale)
    }
    private val webLocale = configManager.locale.getWebLocale()
    private val actionPath = "/sell"
    private val transferPath = "/transfer"

    /**
     * Returns the encoded id of the first order holding a ticket for eventId, or an empty string
     * when no order matches or the matching order has no id.
     */
    private fun findEncondedOrderId(): String {
        orderDataList.forEach {
            if (it.tickets.any { ticket -> ticket.eventId == eventId }) {
                return it.order?.encodedOrderId ?: ""
            }
        }

        return ""
    }

    private val isClippersHost: Boolean
        get() = configManager.isClippers && eventSource == EventSource.HOST

    private fun launchWebView(baseUrl: String, url: String) {
        intentActivityResultLauncher.launch(
            TransferSellOrdersWebView.openWebWithCookie(
                context, baseUrl, url, "SOTC", eventId, eventSource
            )
        )
    }

    private fun processResellByOrderId(orderData: OrderData) {
        // MICROFLEX orders use the first ticket's order and unique ids under the OTHERS host with
        // the transfer path; other sources need the order's encoded id and do nothing without it.
        if (eventSource == EventSource.MICROFLEX) {
            val baseUrl = context.getBaseHostUrl(WebActionPrefix.OTHERS, configManager.locale.getWebLocale())
            val orderId = orderData.tickets.firstOrNull()?.mEncodedOrderId
            val tickedId = orderData.tickets.firstOrNull()?.mUniqueId

            val url = baseUrl + "/user/order/$orderId/$tickedId" + transferPath + mobileParameters
            launchWebView(webLocale.getBaseCookie(), url)
        } else {
            val encodedOrderId = orderData.order?.encodedOrderId
            encodedOrderId?.let {
                val baseUrl = webLocale.getBaseCookie()
                val orderPath = "/order/$it"
                // For id ABC: non-global gives basePath/order/ABC/sell plus mobileParameters,
                // global gives basePath/user/order/ABC/<eventId>/sell.
                val sellOrderPath = if (isGlobal) "/user/order/$it/$eventId" else orderPath
                // Global sell URLs carry no mobile parameters
                val url = if (isGlobal) {
                    basePath + sellOrderPath + actionPath
                } else {
                    basePath + sellOrderPath + actionPath + mobileParameters
                }
                launchWebView(baseUrl, url)
            }
        }
    }

    operator fun invoke() {
        val filteredOrders = orderDataList.filterByResaleEligible()

        // Branch order matters: a forced host event opens the order view even when eligible orders
        // exist.
        when {
            forcedHostEvent -> {
                val url = basePath + "/order/${findEncondedOrderId()}/view" + mobileParameters
                launchWebView(webLocale.getBaseCookie(), url)
            }

            filteredOrders.isNotEmpty() -> {
                // The dialog gets its own ArrayList copy of the filtered orders; the picked order
                // is processed for resale.
                val sellDialog = SelectOrdersDialogView.newInstance(context, ArrayList(filteredOrders))
                sellDialog.show(childFragmentManager, "SelectOrdersDialogView")

                sellDialog.setListener(object: SelectOrdersDialogView.OrderSelectorListener {
                    override fun select(orderData: OrderData) {
                        processResellByOrderId(orderData)
                    }
                })
            }

            else -> {
                // With no eligible orders, a clippers host opens the sell page of the first
                // non-voided ticket's order; every other case opens the orders list.
                val fallbackWeb = if (isClippersHost) {
                    val encodedOrderId = tickets.firstOrNull { !it.isVoidedOrder }?.mEncodedOrderId
                    basePath + "/user/order/${encodedOrderId}/${eventId}" + actionPath
                } else {
                    basePath + "/orders" + mobileParameters
                }

                launchWebView(webLocale.getBaseCookie(), fallbackWeb)
            }
        }
    }
}
