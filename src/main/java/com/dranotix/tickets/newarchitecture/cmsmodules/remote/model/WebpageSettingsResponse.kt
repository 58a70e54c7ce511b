/*
 * Turns CMS webpage settings into a web page action. toWebPage picks a URL, resolves the flow by
 * matching the namFlow string against the known flows, and maps the cookie settings' backend value
 * to an event source. The cookie settings object itself is also passed on.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules.remote.model

import com.google.gson.annotations.SerializedName
import com.dranotix.tickets.event_tickets.NAMWebPageSettings
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.Action

data class WebpageSettingsResponse(
    @SerializedName("url-android")
    val urlAndroid: String?,
    val url: String?,
    val pageTitle: String,
    val namFlow: String?,
    val openExternalURL: Boolean,
    val reloadTicketInfo: Boolean?,
    val oauthCookieSettings: OauthCookieSettingsResponse?
) {
    fun toWebPage(): Action.WebPage {

        // Prefers the Android-specific URL, then the generic one, and falls back to an empty
        // string when both are missing.
        val url = this.urlAndroid ?: this.url ?: ""
        val oauthCookieSettingsName = this.oauthCookieSettings?.name
        // Matching ignores case, so "Foo" and "foo" pick the same flow, and the first matching
        // entry wins.
        val namFlow = this.namFlow.toNamFlow()

        // Maps the backend source identifier to its event source; unknown values give null
        val eventSource = when (this.oauthCookieSettings?.valueFromBackend) {
            "sportxr" -> {
                EventSource.SPORTXR
            }
            "archtics" -> {
                EventSource.ARCHTICS
            }
            "microflex" -> {
                EventSource.MICROFLEX
            }
            "host" -> {
                EventSource.HOST
            }
            else -> {
                null
            }
        }

        // Arguments are positional, so their order must match the Action.WebPage constructor.
        return Action.WebPage(
            url,
            oauthCookieSettingsName,
            namFlow,
            this.openExternalURL,
            eventSource,
            this.oauthCookieSettings
        )
    }
}

/** The flow a CMS page names, by its deep-link action or its own name; null when none matches. */
private fun String?.toNamFlow(): NAMWebPageSettings.NAMFlow? =
    NAMWebPageSettings.NAMFlow.entries.firstOrNull { it.action.equals(this, true) || it.name.equals(this, true) }
