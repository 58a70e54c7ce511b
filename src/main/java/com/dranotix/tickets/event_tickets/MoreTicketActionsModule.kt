/*
 * Builds a module row whose left button opens a cookie-authenticated web page of extra actions for
 * a single event. build stores the context and result launcher, sets the localized button label
 * and margins, and attaches the click handler. A click then builds a Base64 deep link, wraps it in
 * an SSO URL and launches the intent returned by the cookie resolver.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.dranotix.tickets.R
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.moreticketactions.MoreTicketActionsCookieResolver
import com.dranotix.tickets.moreticketactions.MoreTicketActionsEvent
import com.dranotix.tickets.moreticketactions.MoreTicketActionsFlow
import com.dranotix.tickets.network.TmxNetworkUtil
import com.dranotix.tickets.util.CommonUtils
import com.dranotix.tickets.util.LocaleHelper
import com.dranotix.tickets.util.toBase64Encoded
import kotlinx.coroutines.launch

class MoreTicketActionsModule(private val eventId: String): TicketsSDKModule {

    private val cookieResolver = MoreTicketActionsCookieResolver()
    /**
     * Filled only in build, which also attaches the click handler that reads these lateinit
     * fields, so they are set before any click can use them.
     */
    private lateinit var context: Context
    private lateinit var intentActivityResultLauncher: ActivityResultLauncher<Intent>
    private lateinit var title: String

    /**
     * Does nothing while offline. When connected it opens the page first and then dispatches the
     * click event. The safe cast means a context that is not an AppCompatActivity still opens the
     * page but sends no event.
     */
    private fun handleLeftClick(context: Context, view: View) {
        if(TmxNetworkUtil.isDeviceConnected()) {
            openWebView()
            (context as? AppCompatActivity)?.lifecycleScope?.launch {
                MoreTicketActionsFlow.dispatch(MoreTicketActionsEvent.OnMoreTicketActionsClicked)
            }
        }
    }

    /**
     * Base SSO address made of the host, the team name and "/sso?", to which openWebView appends
     * the deeplink parameter.
     */
    private fun generatedUrl(): String {
        return TmxGlobalConstants.HOST_AM_TICKETMASTER + CommonUtils.getTeamName() + "/sso?"
    }

    private fun openWebView() {
        // Gives "&memberId=..." only for a non-blank member ID. Null or blank yields an empty
        // string, so the query then ends at lang_code.
        val memberId = UserInfoManager.getInstance().memberId?.takeIf { it.isNotBlank() }
            ?.let { "&memberId=$it" }.orEmpty()

        val deepLink = "my-events/$eventId?flow=more-links&f_appview=true&f_appview_version=6&lang_code=${LocaleHelper.getLocaleForWeb(context)}$memberId".toBase64Encoded()

        val finalUrl = generatedUrl() + "deeplink=$deepLink"
        intentActivityResultLauncher.launch(
            cookieResolver.openWebWithCookie(
                context,
                TmxGlobalConstants.HOST_AM_DOMAIN_COOKIE,
                finalUrl,
                COOKIE_NAME,
            )
        )

    }

    fun build(
        context: Context,
        intentActivityResultLauncher: ActivityResultLauncher<Intent>,
    ): ModuleBase {
        this.context = context
        this.intentActivityResultLauncher = intentActivityResultLauncher
        val moduleBase = ModuleBase(context)
        title = moduleBase.resources.getString(R.string.tickets_more_tickets_actions)

        moduleBase.setLeftButtonText(title)
        moduleBase.applyModuleMargins(context)

        moduleBase.setLeftClickListener { view ->
            handleLeftClick(context, view as View)
        }

        return moduleBase
    }

    companion object {
        private const val COOKIE_NAME = "amsotc"
    }

}
