/*
 * Routes MFA device-token checks to the MFA graph, building a new component on each call and
 * returning the verifier's nullable Boolean unchanged.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.domain

import com.dranotix.authenticationsdk.internal.mfa.di.MFAComponent
import com.dranotix.authenticationsdk.internal.mfa.domain.DeviceTokenVerifierWrapper

class ModernAccountsMFATokenVerifierWrapper (
        private val mfaComponentBuilder: MFAComponent.Builder
): DeviceTokenVerifierWrapper{
    /**
     * @State: verifies the MFA token of a member
     * @Inputs: api key, MFA token, member id
     * @Outputs: Boolean **/
    override suspend fun getVerifiedMFAToken( apiKey: String, mfaToken: String, memberId: String): Boolean {
        // Arguments are forwarded in the same order they arrive: apiKey, mfaToken, memberId.
        return  mfaComponentBuilder
                .build()
                .mfaTokenVerifier()
                .verifyMFAToken(apiKey, mfaToken, memberId)

    }
}
