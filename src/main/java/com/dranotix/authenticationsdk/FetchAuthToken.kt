/*
 * Returns a token for the source: a forced refresh when asked, null when nothing is stored, the
 * stored token while unexpired, otherwise a refresh.
 */
package com.dranotix.authenticationsdk

import com.dranotix.authenticationsdk.internal.external.TMAuthToken

private suspend fun TMAuthentication.fetchAuthToken(
    forceRefresh: Boolean,
    source: AuthSource
): TMAuthToken? =
    if (forceRefresh) {
        forceRefreshToken(source)
    } else {
        val authData = authRepository.getAuthTokenData(apiKey, source)
        when {
            null == authData -> null
            !isExpired(authData) -> authData.toTMAuthToken()
            else -> forceRefreshToken(source)
        }
    }
