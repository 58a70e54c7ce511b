/*
 * Models what a CMS element can trigger: opening a web page, showing a map coordinate, or a wallet
 * action carrying an Android JWT.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules.domain.model

import com.dranotix.tickets.event_tickets.NAMWebPageSettings
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.newarchitecture.cmsmodules.remote.model.OauthCookieSettingsResponse

sealed class Action {
    /**
     * openExternalURL defaults to false, so external opening happens only when the caller asks for
     * it.
     */
    class WebPage(
        val url: String,
        val value: String?,
        val namFlow: NAMWebPageSettings.NAMFlow?,
        val openExternalURL: Boolean = false,
        val valueFromBackend: EventSource?,
        val oauthCookieSettingsResponse: OauthCookieSettingsResponse?
    ) : Action()

    class Map(
        val latitude: Double,
        val longitude: Double
    ) : Action()

    class Wallet(
        val androidJWT: String
    ) : Action()
}
