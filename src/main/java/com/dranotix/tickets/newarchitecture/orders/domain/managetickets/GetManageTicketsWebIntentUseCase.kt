/*
 * Builds the Intent that opens the manage-tickets web page with a session cookie attached. The
 * cookie's base domain is derived from the given URL, and the cookie name and domains are read
 * from the SportsXR service settings in ConfigManager.
 */
package com.dranotix.tickets.newarchitecture.orders.domain.managetickets

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.util.CookieResolver

class GetManageTicketsWebIntentUseCase(
    private val cookieResolver: CookieResolver,
    private val configManager: ConfigManager,
    private val context: Context
) {
    operator fun invoke(
        manageTicketsUrl: String,
        eventSource: EventSource
    ) : Intent {
        val parsed = Uri.parse(manageTicketsUrl)
        val domain = "${parsed.scheme}://${parsed.host}/"

        // If sportsXRServiceSettings is null, an empty cookie name and null cookie domains are
        // passed on.
        return cookieResolver.openWebWithCookie(
            context,
            domain,
            manageTicketsUrl,
            configManager.sportsXRServiceSettings?.cookieName.orEmpty(),
            eventSource,
            configManager.sportsXRServiceSettings?.cookieDomains
        )
    }
}
