/*
 * Builds a one-button card that sends the user into a web flow for one event. The module type
 * supplies the flow name and the button label. The event id, web locale and optional member id are
 * packed into a Base64 deeplink, which is embedded in an SSO URL on the team's host. build() must
 * run before anything else, because it stores the context and the result launcher that the margin
 * helper, the deeplink builder and the click handler read later.
 */
package com.dranotix.tickets.event_tickets.modules.custom

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.cardview.widget.CardView
import com.dranotix.tickets.R
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.event_tickets.ModuleBase
import com.dranotix.tickets.event_tickets.TicketsSDKModule
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.network.TmxNetworkUtil
import com.dranotix.tickets.util.CommonUtils
import com.dranotix.tickets.util.CookieResolver
import com.dranotix.tickets.util.LocaleHelper
import com.dranotix.tickets.util.toBase64Encoded

class SingleButtonModule(
    private val eventId: String,
    private val moduleType: SingleButtonModuleType
) : TicketsSDKModule {

    companion object {
        /**
         * Held in the companion object, so every instance shares one resolver.
         */
        private val cookieResolver = CookieResolver()
        private const val COOKIE_NAME = "amsotc"
    }

    // Assigned in build().
    private lateinit var intentActivityResultLauncher: ActivityResultLauncher<Intent>
    private lateinit var context: Context
    /**
     * Recomputed on each read. It is empty when no member id exists or the id is blank; otherwise
     * it is a query fragment ready to append, so member id 123 gives "&memberId=123".
     */
    private val userMemberId: String
        get() = UserInfoManager.getInstance().getMemberId()
            ?.takeIf { it.isNotBlank() }
            ?.let { "&memberId=$it" }.orEmpty()

    fun build(
        context: Context,
        intentActivityResultLauncher: ActivityResultLauncher<Intent>,
        eventSource: EventSource?
    ): ModuleBase {
        this.context = context
        this.intentActivityResultLauncher = intentActivityResultLauncher

        val flow = moduleType.flowName
        val buttonTexRes = moduleType.buttonTextResId
        // The deeplink and URL are fixed at build time, so a later change to the member id or
        // locale is not reflected until build runs again.
        val deeplink = buildDeeplink(flow, userMemberId)
        val url = buildUrl(deeplink)

        val module = ModuleBase(context)

        module.setLeftButtonText(module.resources.getString(buttonTexRes))
        module.setMargins()
        module.setLeftClickListener {
            handleButtonClick(eventSource, url)
        }

        return module
    }

    fun getType() = moduleType

    // Clears the top margin of the external container, the header card and the first button.
    private fun ModuleBase.setMargins() {
        ((context as? Activity)
            ?.findViewById<LinearLayout>(R.id.tickets_tickets_external_module_container)
            ?.layoutParams as? ViewGroup.MarginLayoutParams)
            ?.apply { setMargins(leftMargin, 0, rightMargin, bottomMargin) }

        (findViewById<CardView>(R.id.tickets_module_header).layoutParams
            as? ViewGroup.MarginLayoutParams)
            ?.apply { setMargins(leftMargin, 0, rightMargin, bottomMargin) }

        (getFirstButton().layoutParams as? ViewGroup.MarginLayoutParams)
            ?.apply { setMargins(leftMargin, 0, rightMargin, bottomMargin) }
    }

    /**
     * Reads context for the locale, so it depends on build having assigned it. The member fragment
     * follows lang_code directly and is Base64-encoded together with the rest of the path.
     */
    private fun buildDeeplink(flow: String, userMemberId: String) =
        "my-events/$eventId?flow=$flow&f_appview=true&f_appview_version=6&lang_code=${LocaleHelper.getLocaleForWeb(context)}$userMemberId".toBase64Encoded()

    private fun buildUrl(deeplink: String) =
        "${TmxGlobalConstants.HOST_AM_TICKETMASTER}${CommonUtils.getTeamName()}/sso?deeplink=$deeplink"

    /**
     * Does nothing when the device is offline. Otherwise it launches the intent that the cookie
     * resolver builds for the stored URL with the amsotc cookie and the event source.
     */
    private fun handleButtonClick(eventSource: EventSource?, url: String) {
        if (TmxNetworkUtil.isDeviceConnected()) {
            intentActivityResultLauncher.launch(
                cookieResolver.openWebWithCookie(
                    context, TmxGlobalConstants.HOST_AM_DOMAIN_COOKIE, url, COOKIE_NAME, eventSource
                )
            )
        }
    }
}
