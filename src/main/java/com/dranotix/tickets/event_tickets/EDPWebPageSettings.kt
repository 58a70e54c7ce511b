/*
 * Builds the intent that opens an order's upgrade page in a web view carrying a session cookie.
 * The host comes lazily from the configured locale, and the URL and cookie details go to a shared
 * CookieResolver.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import android.content.Intent
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.util.CookieResolver
import com.dranotix.tickets.util.locale.WebActionPrefix
import com.dranotix.tickets.util.locale.WebLocaleType
import com.dranotix.tickets.util.locale.getBaseHostUrl
import com.dranotix.tickets.util.locale.getWebLocale

class EDPWebPageSettings (
    private val context: Context,
    private val eventSource: EventSource?
) {
    /**
     * Resolved on first use, so the locale in ConfigManager at that moment is kept for this
     * instance.
     */
    private val webLocale: WebLocaleType by lazy {
        ConfigManager.instance.locale.getWebLocale()
    }
    private val basePath: String by lazy { context.getBaseHostUrl(WebActionPrefix.OTHERS, webLocale) }


    internal companion object {

        private const val COOKIE_NAME = "SOTC"
        private val cookieResolver = CookieResolver()
    }

    /**
     * For orderId "O1" and eventId "E1" the URL is basePath +
     * "/user/order/O1/E1/upgrade?f_app=true"; both ids are appended as given, without encoding.
     */
    fun openWebWithCookie(eventId: String,orderId:String, title:String?): Intent {
        val builder =  StringBuilder()
        builder.apply {
            append(basePath)
            append("/user/order/")
            append(orderId)
            append("/")
            append(eventId)
            append("/upgrade?f_app=true")
        }

        return cookieResolver.openWebWithCookie(
            context,
            TmxGlobalConstants.HOST_AM_DOMAIN_COOKIE,
            builder.toString(),
            COOKIE_NAME,
            eventSource,
            null,
            title,
            true,
            true,
            false,
        )
    }
}
