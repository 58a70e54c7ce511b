/*
 * Contract for checking an MFA device token. NoImplementation always reports the token as not
 * verified.
 */
package com.dranotix.authenticationsdk.internal.mfa.domain

interface DeviceTokenVerifierWrapper {
    suspend fun getVerifiedMFAToken(
        apiKey: String,
        mfaToken: String,
        memberId: String
    ): Boolean

    class NoImplementation: DeviceTokenVerifierWrapper{
        override suspend fun getVerifiedMFAToken(
            apiKey: String,
            mfaToken: String,
            memberId: String
        ): Boolean {
            // A stub: it does no checking.
            return false
        }
    }
}
