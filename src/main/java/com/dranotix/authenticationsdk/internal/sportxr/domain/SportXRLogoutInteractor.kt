/*
 * Thin domain layer over the logout repository: Impl forwards logout() and returns the
 * repository's Boolean unchanged.
 */
package com.dranotix.authenticationsdk.internal.sportxr.domain

import com.dranotix.authenticationsdk.internal.sportxr.data.SportXRLogoutRepository

interface SportXRLogoutInteractor {

    val repository: SportXRLogoutRepository

    suspend fun logout(): Boolean

    class Impl(
        override val repository: SportXRLogoutRepository
    ) : SportXRLogoutInteractor {

        override suspend fun logout(): Boolean =
            repository.logout()
    }
}
