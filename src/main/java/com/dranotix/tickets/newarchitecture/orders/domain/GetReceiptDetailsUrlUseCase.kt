/*
 * Builds the receipt web address for HOST and MICROFLEX events and returns null for the other
 * source types. The path always uses the encoded order id. The event id is chosen by region and
 * added as a query parameter, except for US orders that are not global, whose address is rewritten
 * instead.
 */
package com.dranotix.tickets.newarchitecture.orders.domain

import android.content.Context

import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.util.locale.WebActionPrefix.OTHERS
import com.dranotix.tickets.util.locale.getBaseHostUrl
import com.dranotix.tickets.util.locale.getWebLocale

class GetReceiptDetailsUrlUseCase(
    private val context: Context,
    private val configManager: ConfigManager
) {

    operator fun invoke(order: Order, sourceType: EventSourceType) =
        when (sourceType) {
            EventSourceType.HOST,
            EventSourceType.MICROFLEX -> {
                val baseUrl: String = configManager.locale.getWebLocale().let {
                    context.getBaseHostUrl(OTHERS, it)
                }
                // Australia and New Zealand identify the event by hostEventId; all other regions
                // use eventId.
                val eventId = if (configManager.isAustralia || configManager.isNewZealand) {
                    order.hostEventId
                } else {
                    order.eventId
                }
                val preparedUrl: String = "$baseUrl/user/order/${order.encodedOrderId}/receipt"
                (if (configManager.isUS && !order.isGlobal) {
                    // This branch returns the rewritten path without any eventId query.
                    preparedUrl.replace("://www.", "://my.").replace("/user", "")
                } else {
                    "$preparedUrl?eventId=$eventId"
                })
            }
            EventSourceType.UNKNOWN,
            EventSourceType.ARCHTICS,
            EventSourceType.SPORTXR -> null
        }

}
