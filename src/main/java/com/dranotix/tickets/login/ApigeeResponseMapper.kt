/*
 * Turns a TMApigeeConfig into TMLoginConfiguration objects for the host and archtics backends.
 * Credentials come from the federated section, and the archtics filters come from the base
 * section. Any missing credential becomes an empty string rather than null.
 */
package com.dranotix.tickets.login

import com.dranotix.authenticationsdk.TMApigeeConfig
import com.dranotix.tickets.login.config.TMLoginConfiguration

class ApigeeResponseMapper {

    /**
     * Only the key, secret and redirect are filled. Team name and api key are empty and both
     * filters are null, because the host section supplies none of them.
     */
    fun buildHostTMLoginConfiguration(
        configuration: TMApigeeConfig
    ): TMLoginConfiguration {
        val consumerKey = configuration.federated?.host?.consumerKey ?: ""
        val consumerSecret = configuration.federated?.host?.consumerSecret ?: ""
        val hostRedirectURI = configuration.federated?.host?.redirectURL ?: ""
        return TMLoginConfiguration(
            consumerKey,
            consumerSecret,
            hostRedirectURI,
            "",
            null,
            null,
            "",
            TMLoginApi.BackendName.HOST
        )
    }

    fun buildArchticsTMLoginConfiguration(
        configuration: TMApigeeConfig,
        teamName: String
    ): TMLoginConfiguration {
        val consumerKey = configuration.federated?.archtics?.consumerKey ?: ""
        val consumerSecret = configuration.federated?.archtics?.consumerSecret ?: ""
        val hostRedirectURI = configuration.federated?.archtics?.redirectURL ?: ""
        val hostApiKey = configuration.federated?.archtics?.apiKey ?: ""
        // A list such as [12, 34] becomes "12, 34". A null list stays null, while an empty list
        // gives "".
        val venueFilter = configuration.base.venueIdFilter?.joinToString(", ")
        val attractionFilter = configuration.base.attractionIdFilter?.joinToString(", ")
        return TMLoginConfiguration(
            consumerKey,
            consumerSecret,
            hostRedirectURI,
            teamName,
            venueFilter,
            attractionFilter,
            hostApiKey,
            TMLoginApi.BackendName.ARCHTICS
        )
    }
}
