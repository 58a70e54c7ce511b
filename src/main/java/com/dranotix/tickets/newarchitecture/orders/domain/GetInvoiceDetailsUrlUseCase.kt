/*
 * Builds the invoice web address for ARCHTICS events and returns null for every other source type.
 * The inner query holds the web locale and, when present, the member id. That query goes through
 * toBase64Encoded, becomes the deeplink parameter of an /sso path, and is prefixed with the host
 * and team name from generatedUrl.
 */
package com.dranotix.tickets.newarchitecture.orders.domain

import android.content.Context

import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.util.CommonUtils
import com.dranotix.tickets.util.LocaleHelper
import com.dranotix.tickets.util.toBase64Encoded

class GetInvoiceDetailsUrlUseCase(
    private val context: Context,
    private val userInfoManager: UserInfoManager
) {

    operator fun invoke(sourceType: EventSourceType) =
        when (sourceType) {
            // The memberId parameter is left out entirely when the id is null or blank, so the
            // query never carries an empty memberId.
            EventSourceType.ARCHTICS ->
                "/sso?deeplink=${"invoice?f_appview=true&f_appview_version=6&lang_code=${LocaleHelper.getLocaleForWeb(context)}${
                    userInfoManager.memberId.takeUnless { it.isNullOrBlank() }?.let { "&memberId=$it" }.orEmpty()
                }".toBase64Encoded()}".let { generatedUrl() + it }
            EventSourceType.HOST,
            EventSourceType.UNKNOWN,
            EventSourceType.MICROFLEX,
            EventSourceType.SPORTXR -> null
        }

    /**
     * Host constant followed directly by the team name; no separator is added here.
     */
    private fun generatedUrl(): String = "${TmxGlobalConstants.HOST_AM_TICKETMASTER}${CommonUtils.getTeamName()}"
}
