/*
 * Refreshes tokens for each modern-accounts source that the configuration defines, and returns
 * them in a map keyed by AuthSource. Archtics, host and mfx are handled in that order and one
 * after another. For each source, the shared component builder is given that source's Apigee data,
 * built, and asked for a token. A source missing from the configuration adds no key, so an empty
 * map means no source was configured.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.domain

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.AuthToken
import com.dranotix.authenticationsdk.TMApigeeConfig
import com.dranotix.authenticationsdk.internal.login.domain.RefreshTokenWrapper
import com.dranotix.authenticationsdk.internal.modernaccounts.di.ModernAccountsTokenRefreshComponent

internal class ModernAccountsTokenRefreshWrapper(
    private val tokenRefreshComponent: ModernAccountsTokenRefreshComponent.Builder
) : RefreshTokenWrapper {
    /**
     * A null token from refreshToken is still stored, so the key is present with a null value. An
     * unconfigured source has no key at all. A null base locale is passed as an empty string.
     */
    override suspend fun refreshToken(configuration: TMApigeeConfig): Map<AuthSource, AuthToken?> =
        mutableMapOf<AuthSource, AuthToken?>().apply {
            // The same builder is reused for all three sources, so data() is called right before
            // each build(). That way each built component gets only the current source's data.
            configuration.modernAccounts?.archtics?.let { apigeeData ->
                tokenRefreshComponent
                    .data(apigeeData)
                    .build().tokenRefresh().let { refresh ->
                        this[AuthSource.ARCHTICS] =
                            refresh.refreshToken(
                                AuthSource.ARCHTICS,
                                configuration.base.localeString ?: ""
                            )
                    }
            }
            configuration.modernAccounts?.host?.let { apigeeData ->
                tokenRefreshComponent
                    .data(apigeeData)
                    .build().tokenRefresh().let { refresh ->
                        this[AuthSource.HOST] =
                            refresh.refreshToken(
                                AuthSource.HOST,
                                configuration.base.localeString ?: ""
                            )
                    }
            }
            configuration.modernAccounts?.mfx?.let { apigeeData ->
                tokenRefreshComponent
                    .data(apigeeData)
                    .build().tokenRefresh().let { refresh ->
                        this[AuthSource.MFX] =
                            refresh.refreshToken(
                                AuthSource.MFX,
                                configuration.base.localeString ?: ""
                            )
                    }
            }
        }
}
