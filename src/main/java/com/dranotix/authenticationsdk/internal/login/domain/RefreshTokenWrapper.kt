/*
 * Contract for a suspending token refresh that returns a possibly-null token for each AuthSource.
 */
package com.dranotix.authenticationsdk.internal.login.domain

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.AuthToken
import com.dranotix.authenticationsdk.TMApigeeConfig

interface RefreshTokenWrapper {
    suspend fun refreshToken(configuration: TMApigeeConfig): Map<AuthSource, AuthToken?>
}
