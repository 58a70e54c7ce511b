/*
 * Builds the Intent that opens a cookie-authenticated web flow for an event. openWebWithCookie
 * combines the flow's action, an optional posting ID, a French locale prefix, the language code
 * and the member ID into a my-events deep link. It Base64-encodes that link and appends it to an
 * SSO URL whose host depends on the team name. The cookie resolver then turns the URL into an
 * Intent carrying the constructor's event source, title and state flag.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import android.content.Intent
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.util.CommonUtils
import com.dranotix.tickets.util.CookieResolver
import com.dranotix.tickets.util.LocaleHelper
import com.dranotix.tickets.util.toBase64Encoded

/**
 * Builds cookie-based web intents for a [NAMFlow].
 *
 * The deep link is Base64-encoded and appended to the client-specific SSO URL.
 *
 * @param title          Optional title passed on to the web page.
 * @param observeState   Whether to observe the web backward state
 */
class NAMWebPageSettings(
    private val context: Context,
    private val eventSource: EventSource?,
    private val title:String? = null,
    private val observeState: Boolean = false
) {
    /**
     * Each flow supplies the value of the deep link's flow parameter. DONATE_TO_CHARITY and
     * DONATE_MONEY share "donate", so they produce identical URLs.
     */
    enum class NAMFlow(val action: String) {
        SEAT_UPGRADE("seatupgrade"),
        MORE_TICKET_ACTIONS("moreTicketActions"),
        INVOICE("invoice"),
        SELL("sell"),
        TRANSFER("transfer"),
        BULK_TRANSFER("bulktransfer"),
        CANCEL_TRANSFER("cancelTransfer"),
        EDIT_LISTING("editListing"),
        CANCEL_POSTING("cancelPosting"),
        DONATE_TO_CHARITY("donate"),
        DONATE_MONEY("donate"),
        EXCHANGE("exchange"),
        RETURN_TICKET("return"),
        ADD_ON_UPSELLS("addons"),
    }

    /**
     * Read once, on first use, and reused both for choosing the host and as the path segment
     * before /sso?.
     */
    private val client: String by lazy { CommonUtils.getTeamName() }

    companion object {
        private const val COOKIE_NAME = "amsotc"
        private const val IOMEDIA_CLIENT = "iomedia3"
        private val cookieResolver = CookieResolver()
    }

    /**
     * Only a web locale equal to fr-CA, ignoring case, adds the fr-ca/ path prefix; every other
     * locale adds nothing.
     */
    private fun appendFrenchLocaleIfNeeded(): String {
        val locale = LocaleHelper.getLocaleForWeb(context)
        return if (locale.equals("fr-CA", ignoreCase = true)) {
            "fr-ca/"
        } else {
            ""
        }
    }

    /**
     * For example, action "sell" with posting ID 42 gives "sell&postingId=42", so the ID becomes
     * its own query parameter right after flow. A null ID leaves the action unchanged.
     */
    private fun String.appendPostingIdIfNeeded(postingId: String?): String {
        return if (postingId != null) "$this&postingId=$postingId" else this
    }

    private fun getHostAMEndpoint(): String {
        return when {
            // Team names containing iomedia3, ignoring case, use the production endpoint; all
            // other team names use the default host.
            client.contains(IOMEDIA_CLIENT, ignoreCase = true) -> TmxGlobalConstants.hostAmTicketmasterProdEndpoint
            else -> TmxGlobalConstants.HOST_AM_TICKETMASTER
        }
    }


    /**
     * @param eventId        The event identifier (not used for [NAMFlow.BULK_TRANSFER]).
     * @param postingId      Optional posting identifier appended to the flow.
     */
    fun openWebWithCookie(
        eventId: String? = null,
        postingId: String? = null,
        flow: NAMFlow
    ): Intent {
        val memberId = UserInfoManager.getInstance().memberId?.takeIf { it.isNotBlank() }
            ?.let { "&memberId=$it" }.orEmpty()

        val deep = when (flow) {
            // The bulk-transfer link leaves out both the event ID and the member ID, and every
            // other flow includes them. For other flows a null eventId would be written as the
            // text "null".
            NAMFlow.BULK_TRANSFER -> {
                "${appendFrenchLocaleIfNeeded()}my-events/?flow=${flow.action.appendPostingIdIfNeeded(postingId)}&f_appview=true&f_appview_version=6&lang_code=${LocaleHelper.getLocaleForWeb(context)}".toBase64Encoded()
            }

            else -> {
                "${appendFrenchLocaleIfNeeded()}my-events/$eventId?flow=${flow.action.appendPostingIdIfNeeded(postingId)}&f_appview=true&f_appview_version=6&lang_code=${LocaleHelper.getLocaleForWeb(context)}$memberId".toBase64Encoded()
            }
        }

        // The team name sits between host and "/sso?", so the resulting URL has the form host +
        // team + "/sso?deeplink=" + encoded link.
        val finalUrl = getHostAMEndpoint() + client + "/sso?" + "deeplink=$deep"

        return cookieResolver.openWebWithCookie(
            context,
            TmxGlobalConstants.HOST_AM_DOMAIN_COOKIE,
            finalUrl,
            COOKIE_NAME,
            eventSource = eventSource,
            title = title,
            observeState = observeState,
        )
    }
}
