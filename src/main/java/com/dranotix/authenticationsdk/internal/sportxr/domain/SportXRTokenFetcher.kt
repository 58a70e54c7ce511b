/*
 * Finishes a SportXR authorization-code login. Impl checks that the state returned by the redirect
 * matches the one that was sent. Only then does it exchange the code and code verifier through the
 * login repository. A token that comes back is saved under SPORTXR before it is returned.
 */
package com.dranotix.authenticationsdk.internal.sportxr.domain

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.AuthToken
import com.dranotix.authenticationsdk.internal.login.domain.AuthDataSaver
import com.dranotix.authenticationsdk.internal.sportxr.data.SportXRLoginRepository

interface SportXRTokenFetcher {

    val repository: SportXRLoginRepository
    val authDataSaver: AuthDataSaver

    suspend fun fetchToken(
        returnedState: String,
        originalState: String,
        originalCodeVerifier: String,
        code: String
    ): AuthToken?

    class Impl(
        override val repository: SportXRLoginRepository,
        override val authDataSaver: AuthDataSaver
    ) : SportXRTokenFetcher {

        override suspend fun fetchToken(
            returnedState: String,
            originalState: String,
            originalCodeVerifier: String,
            code: String
        ): AuthToken? {
            // The code is only exchanged when the returned state matches the non-blank one that was sent
            val result = if (originalState.isNotBlank() && returnedState == originalState) {
                // For example, sent "abc" and returned "abc" exchanges the code, while returned
                // "abd" or a blank sent state yields null with no request.
                repository.fetchToken(code, originalCodeVerifier)
            } else {
                null
            }
            // Only a non-null token is saved, so a mismatch or a failed exchange leaves saved data
            // as it was.
            result?.let {
                authDataSaver.save(AuthSource.SPORTXR, it)
            }
            return result
        }
    }
}
