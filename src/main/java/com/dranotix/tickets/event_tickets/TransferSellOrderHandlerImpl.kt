package com.dranotix.tickets.event_tickets

import android.content.Context
import android.content.Intent
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.ConfigManager

/**
 * Implementation of TransferSellOrderHandler interface
 */
internal class TransferSellOrderHandlerImpl(
    private val hostUrl: String,
    private val cookieUrl: String,
    private val eventSource: EventSource
) : TransferSellOrderHandler {

    /**
     * Returns the mobile parameters for the web view URL
     * @param locale the locale string to append as language parameter
     * @return the formatted mobile parameters string
     */
    private fun getMobileParameters(locale: String): String =
        "?f_app=true&consent_categories=all&consent_vendors=all&client_platform=android&language=${locale.lowercase()}&appview_version=3.15.1"

    /**
     * Opens the web view for order details
     * @param context the context to launch the web view with
     * @param eventId the event identifier
     * @param encodedOrderId the encoded order identifier
     * @param mfxUrl the MFX URL to use if event source is MICROFLEX
     * @param configManager the config manager to get locale from
     * @return Intent configured to launch the web view for order details
     */
    override fun order(
        context: Context,
        eventId: String,
        encodedOrderId: String?,
        mfxUrl: String,
        isGlobal: Boolean,
        configManager: ConfigManager
    ): Intent {
        val locale = configManager.locale
        // MICROFLEX passes mfxUrl through with no mobile parameters. A HOST in Mx mode uses the
        // order/view path, also without parameters. Every other source uses the upcoming-details
        // path with parameters.
        val url = when (eventSource) {
            EventSource.MICROFLEX -> mfxUrl
            EventSource.HOST -> {
                if (configManager.isMx) {
                    "${hostUrl}/user/order/${encodedOrderId}/${eventId}/view"
                } else {
                    "${hostUrl}/user/events/upcoming/details/${eventId}/${encodedOrderId}${getMobileParameters(locale)}"
                }
            }

            else -> "${hostUrl}/user/events/upcoming/details/${eventId}/${encodedOrderId}${getMobileParameters(locale)}"
        }
        val finalUrl = if (isGlobal) url.replace("://my.", "://www.") else url
        // Every route opens through the same cookie URL with the "SOTC" tag, the event id and the
        // source.
        return TransferSellOrdersWebView.openWebWithCookie(
            context,
            cookieUrl,
            finalUrl,
            "SOTC",
            eventId,
            eventSource
        )
    }

    /**
     * Opens the web view for selling tickets
     * @param context the context to launch the web view with
     * @param eventId the event identifier
     * @param encodedOrderId the encoded order identifier
     * @param configManager the config manager to get locale from
     * @return Intent configured to launch the web view for selling tickets
     */
    override fun sell(
        context: Context,
        eventId: String,
        encodedOrderId: String?,
        isGlobal: Boolean,
        configManager: ConfigManager
    ): Intent {
        val locale = configManager.locale
        // Selling always uses the sell path with mobile parameters, whatever the event source or
        // Mx setting.
        val url = "${hostUrl}/user/events/sell/${eventId}/${encodedOrderId}${getMobileParameters(locale)}"
        val finalUrl = if (isGlobal) url.replace("://my.", "://www.") else url

        return TransferSellOrdersWebView.openWebWithCookie(
            context,
            cookieUrl,
            finalUrl,
            "SOTC",
            eventId,
            eventSource
        )
    }

    /**
     * Opens the web view for transferring tickets
     * @param context the context to launch the web view with
     * @param eventId the event identifier
     * @param uniqueId the unique identifier used in the order based transfer URL
     * @param encodedOrderId the encoded order identifier
     * @param configManager the config manager to get locale from
     * @return Intent configured to launch the web view for transferring tickets
     */
    override fun transfer(
        context: Context,
        eventId: String,
        uniqueId: String,
        encodedOrderId: String?,
        configManager: ConfigManager
    ): Intent {
        val locale = configManager.locale
        // MICROFLEX events, the demo host and Mx use the order-based transfer path keyed by
        // uniqueId. All others use the event-details path keyed by eventId. Both paths carry the
        // mobile parameters.
        val url = when {
            eventSource == EventSource.MICROFLEX || hostUrl.startsWith("https://app.demo.ticketmaster")
                    || configManager.isMx ->
                "${hostUrl}/user/order/${encodedOrderId}/${uniqueId}/transfer${getMobileParameters(locale)}"

            else ->
                "${hostUrl}/user/events/details/transfer/${eventId}/${encodedOrderId}${getMobileParameters(locale)}"
        }
        return TransferSellOrdersWebView.openWebWithCookie(
            context,
            cookieUrl,
            url,
            "SOTC",
            eventId,
            eventSource
        )
    }
}
