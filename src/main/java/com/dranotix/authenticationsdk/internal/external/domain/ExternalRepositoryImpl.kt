/*
 * Turns an external token into stored SDK tokens. It derives request parameters from the backend
 * service list and the Apigee config, asks the data source for per-source tokens, saves every
 * returned pair and then picks one access token to return.
 */
package com.dranotix.authenticationsdk.internal.external.domain

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.BackendService
import com.dranotix.authenticationsdk.TMApigeeConfig
import com.dranotix.authenticationsdk.internal.external.data.datasources.ExternalDataSource
import com.dranotix.authenticationsdk.internal.external.data.repositories.ExternalRepository
import com.dranotix.authenticationsdk.internal.login.domain.AuthDataSaver

internal class ExternalRepositoryImpl(
    private val externalDataSource: ExternalDataSource,
    private val authDataSaver: AuthDataSaver
) : ExternalRepository {

    /**
     * Sends [externalToken] to endpoint to exchange it for an auth token.
     *
     * @param externalToken - authorization code to be sent to the backend.
     * @param backendServices - specifies the AuthSoure to be used for accessing an endpoint.
     */
    override suspend fun loginWithExternalToken(
        backendServices: List<BackendService>?,
        externalToken: String,
        config: TMApigeeConfig
    ): String? {
        // Only the first backend service counts. A null or empty list, or a null authSource, falls
        // back to "HOST"; a first entry with authSource ARCHTICS gives "ARCHTICS".
        val resourcePath = backendServices?.firstOrNull()?.authSource?.name ?: "HOST"

        val localeString = config.base.localeString ?: "en-US"

        // Archtics values win over host values field by field, so clientId and integratorId may
        // come from different sections. Missing values become empty strings.
        val clientId = config.modernAccounts?.archtics?.clientId
            ?: config.modernAccounts?.host?.clientId
            ?: ""

        val placementId = config.modernAccounts?.archtics?.placementId
            ?: config.modernAccounts?.host?.placementId ?: "teamOnlyLogin" // default placementId

        val integratorId = config.modernAccounts?.archtics?.integratorId
            ?: config.modernAccounts?.host?.integratorId ?: ""

        val createExternalGuestUser = config.createExternalGuestUser ?: false

        val result = externalDataSource.loginWithExternalToken(
            backendType = resourcePath,
            language = localeString,
            clientId = clientId,
            placementId = placementId,
            integratorId = integratorId,
            externalToken = externalToken,
            createExternalGuestUser = createExternalGuestUser
        )
        // Every pair is saved before one is chosen, so all sources are persisted even though only
        // one token is returned.
        result.forEach {
            authDataSaver.save(it.first, it.second)
        }
        val archticsToken =
            result.firstOrNull { it.first == AuthSource.ARCHTICS }?.second?.accessToken
        val hostToken = result.firstOrNull { it.first == AuthSource.HOST }?.second?.accessToken
        // Archtics is preferred over host. When neither has a non-null access token the result is
        // null, even if other pairs were saved.
        return when {
            archticsToken != null -> archticsToken
            hostToken != null -> hostToken
            else -> null
        }
    }
}
