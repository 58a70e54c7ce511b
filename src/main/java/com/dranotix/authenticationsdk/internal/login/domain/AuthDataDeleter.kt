/*
 * Removes stored auth tokens from AuthRepository, either for one AuthSource under the SDK's API
 * key or for everything at once.
 */
package com.dranotix.authenticationsdk.internal.login.domain

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.internal.di.Qualifiers
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository

/**
 * Encapsulates logic for deleting auth data from storage ([AuthRepository])
 */
class AuthDataDeleter(
    private val authRepository: AuthRepository,
    @Qualifiers.ApiKey private val consumerKey: String
) {
    fun delete(source: AuthSource) =
        authRepository.clearAuthData(consumerKey, source)

    /**
     * Calls clearAll, which takes no consumer key, unlike delete.
     */
    fun deleteAll() =
        authRepository.clearAll()
}
