/*
 * Runs a SportXR token refresh through the repository. When a new token comes back, it saves it
 * under SPORTXR before returning it. A null result leaves saved data untouched.
 */
package com.dranotix.authenticationsdk.internal.sportxr.domain

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.AuthToken
import com.dranotix.authenticationsdk.internal.login.domain.AuthDataSaver
import com.dranotix.authenticationsdk.internal.sportxr.data.SportXRRefreshRepository

class SportXRTokenRefresh(
    private val repository: SportXRRefreshRepository,
    private val authDataSaver: AuthDataSaver
) {
    suspend fun refresh(): AuthToken? {
        return repository.refreshToken()?.also {
            authDataSaver.save(AuthSource.SPORTXR, it)
        }
    }
}
