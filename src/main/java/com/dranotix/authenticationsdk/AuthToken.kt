package com.dranotix.authenticationsdk

import com.dranotix.authenticationsdk.internal.external.TMAuthToken
import com.dranotix.authenticationsdk.internal.external.data.remote.response.ExternalExchangeResponse
import com.squareup.moshi.Json

/**
 * A stored token. As the server sends it, expiresAt is its lifetime in seconds (an external token
 * carries its expiry time in epoch milliseconds); AuthDataSaver turns it into an epoch-second expiry
 * before saving.
 */
data class AuthToken(
    val accessToken: String,
    val refreshToken: String? = null,
    val idToken: String? = null,
    val hmacUserId: String? = null,
    val expiresAt: Long? = null,
    val isExternalToken: Boolean? = null,
) {
    fun toTMAuthToken(): TMAuthToken = TMAuthToken(accessToken, idToken, hmacUserId, false)

    companion object {
        /** One pair per backend the exchange answered for, marked as external when asked. */
        fun fromExternalAuthToken(
            response: ExternalExchangeResponse,
            isExternalToken: Boolean
        ): List<Pair<AuthSource, AuthToken>> = listOfNotNull(
            response.archtics?.let { AuthSource.ARCHTICS to it.copy(isExternalToken = isExternalToken) },
            response.host?.let { AuthSource.HOST to it.copy(isExternalToken = isExternalToken) },
        )

        fun fromSportXRToken(token: SportXRToken): AuthToken = AuthToken(
            accessToken = token.accessToken,
            refreshToken = token.refreshToken,
            idToken = token.idToken,
            expiresAt = token.expiresIn,
        )
    }
}

/** The OpenID Connect token response of the SportXR login. */
data class SportXRToken(
    @Json(name = "access_token") val accessToken: String,
    @Json(name = "refresh_token") val refreshToken: String? = null,
    @Json(name = "id_token") val idToken: String? = null,
    @Json(name = "expires_in") val expiresIn: Long? = null,
)
