/*
 * On each call, builds a refresh subcomponent from the configuration's SportXR settings and
 * returns the refreshed token keyed under SPORTXR.
 */
package com.dranotix.authenticationsdk.internal.sportxr.domain

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.AuthToken
import com.dranotix.authenticationsdk.TMApigeeConfig
import com.dranotix.authenticationsdk.internal.login.domain.RefreshTokenWrapper
import com.dranotix.authenticationsdk.internal.sportxr.di.SportXRRefreshComponent

/** Refreshes the SportXR token; empty when the configuration has no SportXR login. */
internal class SportXRTokenRefreshWrapper(
    private val builder: SportXRRefreshComponent.Builder
) : RefreshTokenWrapper {
    /**
     * When sportXR is null, no subcomponent is built and the map has no SPORTXR key at all.
     */
    override suspend fun refreshToken(configuration: TMApigeeConfig): Map<AuthSource, AuthToken?> =
        configuration.sportXR?.let { sportXR ->
            mapOf(AuthSource.SPORTXR to builder.data(sportXR).build().refreshInteractor().refresh())
        } ?: emptyMap()
}
