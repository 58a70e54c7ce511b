/*
 * Turns CMS actions into Android intents and starts them. processAction sends each Action subtype
 * to its own handler, which builds a view intent and passes it to processIntent. processIntent
 * checks that some activity can take the intent before starting it. A web page action takes one of
 * three routes: a generated NAM flow URL, an external URL, or a page opened through
 * CookieResolver. generateNAMFlowUrl joins a shared query string to a flow-specific path from
 * createDeeplinkWithNamFlow and puts the encoded result after "deeplink=". Only the web page route
 * catches UnsupportedOperationException, which it shows as a toast.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast

import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.event_tickets.NAMWebPageSettings
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.Action
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.Order
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.TicketInfo
import com.dranotix.tickets.util.CommonUtils
import com.dranotix.tickets.util.CookieResolver
import com.dranotix.tickets.util.LocaleHelper
import com.dranotix.tickets.util.Log
import com.dranotix.tickets.util.toBase64Encoded

class CMSNavigation(private val context: Context) {

    /**
     * Opens any URL with ACTION_VIEW; FLAG_ACTIVITY_NEW_TASK lets the start go through even when
     * the held context is not an Activity.
     */
    private fun createIntentWithCustomUri(url: String) {
        val uri: Uri = Uri.parse(url)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        processIntent(intent)
    }

    /**
     * Checking resolveActivity first turns "nothing can open this" into a logged
     * UnsupportedOperationException, instead of the ActivityNotFoundException that startActivity
     * would throw; each caller decides whether to catch it.
     */
    private fun processIntent(intent: Intent) {
        if (intent.resolveActivity(context.packageManager) == null) {
            Log.e("CMSNavigation","Intent: $intent could not be handled")
            throw UnsupportedOperationException("No activity found to handle intent")
        }
        context.startActivity(intent)
    }

    private fun processMap(map: Action.Map) {
        // Builds a geo URI from the raw coordinates, e.g. latitude 40.5 and longitude -3.2 give
        // "geo:40.5,-3.2".
        val geoLocation = "geo:${map.latitude},${map.longitude}"
        val uri = Uri.parse(geoLocation)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        processIntent(intent)
    }

    private fun processWallet(wallet: Action.Wallet) {
        // The wallet JWT is appended as a path segment after the save endpoint, with no further
        // escaping.
        val url = "https://pay.google.com/gp/v/save/${wallet.androidJWT}"
        val uri = Uri.parse(url)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        processIntent(intent)
    }

    private fun processWebpage(
        webPage: Action.WebPage,
        order: Order,
        ticketInfo: TicketInfo? = null
    ) {
        try {
            // namFlow takes priority over openExternalURL: when both are set, the generated NAM
            // URL opens and webPage.url is not used.
            if (webPage.namFlow != null) {
                createIntentWithCustomUri(
                    generateNAMFlowUrl(
                        flow = webPage.namFlow,
                        eventId = order.eventId,
                        transferId = ticketInfo?.transferId,
                        postingId = ticketInfo?.postingId,
                        quantity = order.ticketQuantity,
                        context = context
                    )
                )
            } else if (webPage.openExternalURL) {
                createIntentWithCustomUri(webPage.url)
            } else {
                // Passes the first configured web domain, or an empty string when there is none,
                // together with the full domain list, which may be null.
                val intent = CookieResolver().openWebWithCookie(
                    context,
                    webPage.oauthCookieSettingsResponse?.webDomains?.firstOrNull().orEmpty(),
                    webPage.url,
                    webPage.value.orEmpty(),
                    webPage.valueFromBackend,
                    webPage.oauthCookieSettingsResponse?.webDomains
                )
                processIntent(intent)
            }
        } catch (ex: UnsupportedOperationException) {
            // Shows the exception message, such as processIntent's no-activity message, as a short
            // toast. The IllegalArgumentException that createDeeplinkWithNamFlow throws for a
            // missing transferId or postingId is not caught here and reaches processAction's
            // caller.
            Toast.makeText(context, ex.message.toString(), Toast.LENGTH_SHORT).show()
        }
    }

    /**
        This is a common function for NAMFlow deeplink generation.
        @param [context] used to resolve the locale passed to the web page.
     **/
    fun generateNAMFlowUrl(
        flow: NAMWebPageSettings.NAMFlow,
        eventId: String,
        transferId: String? = null,
        postingId: String? = null,
        quantity: Int = 0,
        context: Context
    ): String {
        // The base is the host constant, then the team name, then "/sso?"; the only parameter that
        // follows is "deeplink".
        val urlBase =
            "${TmxGlobalConstants.HOST_AM_TICKETMASTER + CommonUtils.getTeamName()}/sso?"
        return StringBuilder(urlBase).run {
            append("deeplink=")
            // The inner StringBuilder holds the shared query. run returns the String from
            // createDeeplinkWithNamFlow rather than the builder, and that whole path plus query is
            // what gets encoded. Example: flow CANCEL_TRANSFER, eventId "E1" and transferId "T9"
            // give "my-events/E1?flow=<action>&transferid=T9&f_appview=true&..." before encoding.
            val deeplink = StringBuilder().run {
                append("f_appview=true&f_appview_version=6&lang_code=${LocaleHelper.getLocaleForWeb(context)}")

                // memberId is appended as the last query parameter
                UserInfoManager.getInstance().memberId
                    .takeUnless { it.isNullOrEmpty() }
                    ?.let { memberId ->
                        append("&memberId=$memberId")
                    }
                // this.toString() takes the builder's content after the optional memberId, so in
                // every branch the shared query ends the deeplink.
                createDeeplinkWithNamFlow(
                    flow, this.toString(), eventId, transferId, postingId,
                    quantity.toString()
                )
            }.toBase64Encoded()

            append(deeplink)
            toString()
        }
    }

    /**
     * Puts a path chosen per flow in front of the shared query. CANCEL_TRANSFER needs transferId,
     * and EDIT_LISTING and CANCEL_POSTING need postingId; without them it throws
     * IllegalArgumentException. Flows with no branch of their own fall back to my-events/{eventId}
     * with flow set to the action.
     */
    private fun createDeeplinkWithNamFlow(
        flow: NAMWebPageSettings.NAMFlow,
        baseDeepLink: String,
        eventId: String,
        transferId: String?,
        postingId: String?,
        quantity: String
    ) = when (flow) {
        // INVOICE uses no eventId; the result starts "invoice&" and the shared query follows it
        // directly.
        NAMWebPageSettings.NAMFlow.INVOICE -> "invoice&$baseDeepLink"
        NAMWebPageSettings.NAMFlow.BULK_TRANSFER -> "my-events/?flow=${flow.action}&$baseDeepLink"
        NAMWebPageSettings.NAMFlow.MORE_TICKET_ACTIONS -> "my-events/$eventId?flow=more-links&$baseDeepLink"
        NAMWebPageSettings.NAMFlow.CANCEL_TRANSFER -> {
            transferId?.let {
                "my-events/$eventId?flow=${flow.action}&transferid=$transferId&$baseDeepLink"
            } ?: throw IllegalArgumentException("transferId is required for ${flow.action}")
        }
        NAMWebPageSettings.NAMFlow.EDIT_LISTING,
        NAMWebPageSettings.NAMFlow.CANCEL_POSTING -> {
            postingId?.let {
                "my-events/$eventId?flow=${flow.action}&postingid=$postingId&$baseDeepLink"
            } ?: throw IllegalArgumentException("postingId is required for ${flow.action}")
        }
        NAMWebPageSettings.NAMFlow.DONATE_MONEY -> {
            "${flow.action}&$baseDeepLink"
        }
        // ADD_ON_UPSELLS sends quantity as qty, so generateNAMFlowUrl's default of 0 becomes
        // qty=0; processWebpage passes order.ticketQuantity instead.
        NAMWebPageSettings.NAMFlow.ADD_ON_UPSELLS-> {
            "post-purchase/${flow.action}?eventId=$eventId&qty=$quantity&$baseDeepLink"
        }
        else -> {
            "my-events/$eventId?flow=${flow.action}&".plus(baseDeepLink)
        }
    }

    /**
     * Entry point that picks a handler by Action subtype. Only web page actions use ticketInfo,
     * for its transfer and posting ids. Exceptions from the map and wallet handlers are not caught
     * on this path.
     */
    fun processAction(
        action: Action,
        order: Order,
        ticketInfo: TicketInfo? = null
    ) {
        when (action) {
            is Action.WebPage -> {
                processWebpage(action, order, ticketInfo)
            }
            is Action.Wallet -> processWallet(action)
            is Action.Map -> processMap(action)
        }
    }
}
