/*
 * Builds the view-invoice module, a ModuleBase whose left button opens an invoice page through a
 * CookieResolver shared by all instances. The page address is the host constant plus the team
 * name, then an sso path whose deeplink parameter is the Base64 form of the invoice path with its
 * query. The launcher passed to build is stored on the instance and also captured by the click
 * listener, which launches whatever intent openWebWithCookie returns. The URL is fixed when build
 * runs, so later member or locale changes need a new build.
 */
package com.dranotix.tickets.event_tickets

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent

import com.dranotix.tickets.R
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.network.TmxNetworkUtil
import com.dranotix.tickets.util.CommonUtils
import com.dranotix.tickets.util.CookieResolver
import com.dranotix.tickets.util.LocaleHelper
import com.dranotix.tickets.util.toBase64Encoded

import androidx.activity.result.ActivityResultLauncher

class InvoiceModule : TicketsSDKModule {

    private var context: Context? = null
    private var intentActivityResultLauncher: ActivityResultLauncher<Intent>? = null


    private fun generatedUrl(): String {
        return TmxGlobalConstants.HOST_AM_TICKETMASTER + CommonUtils.getTeamName()
    }

    fun build(
        context: Context, intentActivityResultLauncher: ActivityResultLauncher<Intent>,
        eventSource: EventSource?
    ): ModuleBase {
        this.intentActivityResultLauncher = intentActivityResultLauncher
        val memberId = UserInfoManager.getInstance().memberId
        // A null or blank member id leaves the parameter out entirely rather than sending an empty
        // memberId.
        val memberIdParam = if (memberId.isNullOrBlank()) "" else "&memberId=$memberId"
        val viewInvoice =
            "invoice?f_appview=true&f_appview_version=6&lang_code=" + LocaleHelper.getLocaleForWeb(
                context
            ) + memberIdParam
        val viewInvoiceBase64Encode =
            viewInvoice.toBase64Encoded()
        val url =
            generatedUrl() + "/sso?deeplink=" + viewInvoiceBase64Encode
        val moduleBase = ModuleBase(context)
        moduleBase.setLeftButtonText(moduleBase.resources.getString(R.string.tickets_view_invoice))
        moduleBase.applyModuleMargins(context)
        moduleBase.setLeftClickListener {
            // Without a connection the tap does nothing and no message is shown.
            if (TmxNetworkUtil.isDeviceConnected()) {
                intentActivityResultLauncher
                    .launch(
                        cookieResolver.openWebWithCookie(
                            context,
                            TmxGlobalConstants.HOST_AM_DOMAIN_COOKIE,
                            url,
                            COOKIE_NAME,
                            eventSource
                        )
                    )
            }
        }
        return moduleBase
    }

    companion object {
        /**
         * One resolver lives in the companion, so every module uses the same instance.
         */
        @SuppressLint("StaticFieldLeak")
        private val cookieResolver = CookieResolver()
        private const val COOKIE_NAME = "amsotc"
    }
}
