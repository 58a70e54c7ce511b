/*
 * Contract for exchanging an external token, together with client and placement context, for a
 * list of untyped pairs.
 */
package com.dranotix.authenticationsdk.internal.external.data.datasources

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.AuthToken

interface ExternalDataSource {

    suspend fun loginWithExternalToken(
        backendType: String,
        language: String,
        clientId: String,
        placementId: String,
        integratorId: String,
        externalToken: String,
        createExternalGuestUser: Boolean
    ): List<Pair<AuthSource, AuthToken>>
}
