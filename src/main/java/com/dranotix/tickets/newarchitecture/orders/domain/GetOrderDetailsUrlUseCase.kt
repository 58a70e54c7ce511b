/*
 * Builds the order-details web address for HOST and MICROFLEX events and returns null for the
 * other source types. The path layout depends on the configured region. US orders that are not
 * global get a rewritten host and path, and the fixed query string from getMobileParameters is
 * added.
 */
package com.dranotix.tickets.newarchitecture.orders.domain

import android.content.Context

import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.util.locale.WebActionPrefix.OTHERS
import com.dranotix.tickets.util.locale.getBaseHostUrl
import com.dranotix.tickets.util.locale.getWebLocale

class GetOrderDetailsUrlUseCase(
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
                // Australia, New Zealand, UK and Ireland use the upcoming-events path with the
                // host event id before the encoded order id. Every other region puts the encoded
                // order id first and ends with /view.
                val preparedUrl: String = if (configManager.isAustralia || configManager.isNewZealand || configManager.isUK || configManager.isIE) {
                    "$baseUrl/user/events/upcoming/details/${order.hostEventId}/${order.encodedOrderId}"
                } else {
                    "$baseUrl/user/order/${order.encodedOrderId}/${order.hostEventId}/view"
                }
                (if (configManager.isUS && !order.isGlobal) {
                    preparedUrl.replace("://www.", "://my.").replace("/user", "")
                } else {
                    preparedUrl
                } + getMobileParameters(configManager.locale))
            }
            EventSourceType.UNKNOWN,
            EventSourceType.ARCHTICS,
            EventSourceType.SPORTXR -> null
        }

    /**
     * Lowercases the configured locale for the language parameter, so "en_US" becomes "en_us".
     * Every other parameter is constant.
     */
    private fun getMobileParameters(locale: String): String {
        val newLocale = locale.lowercase()
        return "?f_app=true&consent_categories=all&consent_vendors=all&client_platform=android&language=${newLocale}&appview_version=3.15.1&f_appview=true"
    }
}
