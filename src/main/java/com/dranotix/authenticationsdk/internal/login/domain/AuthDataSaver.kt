/*
 * Turns a token's expiry into an absolute expiration in epoch seconds and saves the adjusted token
 * through AuthRepository under the API key. The expiry is pulled earlier by a safety margin.
 */
package com.dranotix.authenticationsdk.internal.login.domain

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.AuthToken
import com.dranotix.authenticationsdk.internal.di.Qualifiers
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset

/**
 * Encapsulates logic for saving auth data in storage ([AuthRepository])
 * and the token expiration time calculation logic.
 */
class AuthDataSaver(
    private val authRepository: AuthRepository,
    @Qualifiers.ApiKey private val consumerKey: String
) {
    /**
     * Input is a lifetime in seconds for normal tokens and an epoch-millisecond timestamp for
     * external ones. For example, a lifetime of 3600 gets a 300 s margin and expires 3300 s from
     * now. A lifetime of 100 gets a 60 s margin, which leaves 40, so it is raised to the 60 s
     * floor.
     */
    private fun computeTokenExpirationTime(tokenExpirationTime: Long, isExternalToken: Boolean?): Long {
        // 5 minutes of margin for tokens lasting at least 15 minutes, 1 minute otherwise
        val expireTimeShift = if (tokenExpirationTime >= 900L) 300 else 60
        val expireTime: LocalDateTime =
            if (isExternalToken == true){
                val utcTimestamp: Long = tokenExpirationTime
                LocalDateTime.ofInstant(Instant.ofEpochMilli(utcTimestamp), ZoneId.systemDefault())
                    .minusSeconds(expireTimeShift.toLong())
            }
            else{
                val expireInSeconds =
                    if(tokenExpirationTime - expireTimeShift < 60L) 60L
                    else tokenExpirationTime - expireTimeShift

                LocalDateTime.now()
                    .plusSeconds(expireInSeconds)
            }
        // The LocalDateTime is converted at the UTC offset, whatever zone it was built in.
        return expireTime.toEpochSecond(ZoneOffset.UTC)
    }

    /**
     * A null token saves nothing. A missing expiresAt counts as 1, which lands on the 60-second
     * floor for non-external tokens.
     */
    fun save(source: AuthSource, authToken: AuthToken?) {
        if (authToken != null) {
            val authTokenUpdated = authToken
                .copy(expiresAt = computeTokenExpirationTime(authToken.expiresAt ?: 1, authToken.isExternalToken))
            authRepository.saveAuthTokenData(
                consumerKey,
                authTokenUpdated,
                source
            )
        }
    }
}
