/*
 * Carries a cookie name, two value strings and a list of web domains, all non-null.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules.remote.model

data class OauthCookieSettingsResponse(
    val name: String,
    val value: String,
    val valueFromBackend: String,
    val webDomains: List<String>
)
