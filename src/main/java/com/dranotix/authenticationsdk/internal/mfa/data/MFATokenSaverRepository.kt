/*
 * Stores a device-verified MFA token in AuthRepository under the SDK's API key. Impl is a thin
 * pass-through with no validation of the token.
 */
package com.dranotix.authenticationsdk.internal.mfa.data

import com.dranotix.authenticationsdk.internal.di.Qualifiers
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository
import javax.inject.Inject

interface MFATokenSaverRepository {
    suspend fun saveToken(token: String)

    class Impl @Inject constructor(
        private val authRepository: AuthRepository,
        @Qualifiers.ApiKey private val consumerKey: String,
    ): MFATokenSaverRepository {
        override suspend fun saveToken(token: String) {
            authRepository.saveDeviceVerifiedMFAToken(consumerKey, token)
        }
    }
}
