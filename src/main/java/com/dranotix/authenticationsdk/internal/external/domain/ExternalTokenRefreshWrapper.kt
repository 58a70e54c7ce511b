/*
 * Refreshes SDK tokens through the host app. It hands the current access token to an
 * ExternalTokenProvider and suspends until the provider supplies a new external token. It then
 * exchanges that token through the ExternalRepository and reads the freshly saved tokens back from
 * the AuthRepository.
 */
package com.dranotix.authenticationsdk.internal.external.domain

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.AuthToken
import com.dranotix.authenticationsdk.TMApigeeConfig
import com.dranotix.authenticationsdk.internal.external.ExternalTokenProvider
import com.dranotix.authenticationsdk.internal.external.ServerException
import com.dranotix.authenticationsdk.internal.external.data.repositories.ExternalRepository
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository
import com.dranotix.authenticationsdk.internal.login.domain.RefreshTokenWrapper
import kotlinx.coroutines.CompletableDeferred

internal class ExternalTokenRefreshWrapper(
    private val externalTokenProvider: ExternalTokenProvider,
    private val authRepository: AuthRepository,
    private val apiKey: String,
    private val externalRepository: ExternalRepository
) : RefreshTokenWrapper {

    private fun retrieveAuthToken(authSource: AuthSource): Pair<AuthSource, AuthToken>? {
        val authToken = authRepository.getAuthTokenData(
            apiKey,
            authSource
        ) ?: return null

        return Pair(authSource, authToken)
    }

    override suspend fun refreshToken(configuration: TMApigeeConfig): Map<AuthSource, AuthToken> {
        // The Archtics token is offered first; host is used only when Archtics has none, and null
        // is passed when neither exists.
        val accessToken = authRepository.getAuthTokenData(apiKey, AuthSource.ARCHTICS)
            ?.accessToken ?: authRepository.getAuthTokenData(apiKey, AuthSource.HOST)
            ?.accessToken

        // Completed by the provider once it hands back a new external token
        val newTokenDeferred = CompletableDeferred<String>()
        externalTokenProvider.refresh(
            accessToken.orEmpty(),
            { newToken -> newTokenDeferred.complete(newToken) },
            { error -> newTokenDeferred.completeExceptionally(ServerException(0, error.message)) }
        )
        val externalToken = newTokenDeferred.await()
        // The returned string is ignored; only the saving side effect matters, which is why the
        // map is rebuilt from storage.
        externalRepository.loginWithExternalToken(null, externalToken, configuration)
        // Only sources with stored tokens are added, so the map holds zero, one or two entries.
        return buildMap {
            retrieveAuthToken(AuthSource.ARCHTICS)?.let { this[it.first] = it.second }
            retrieveAuthToken(AuthSource.HOST)?.let { this[it.first] = it.second }
        }
    }
}
