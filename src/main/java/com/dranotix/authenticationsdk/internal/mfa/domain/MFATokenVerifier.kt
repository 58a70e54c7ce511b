/*
 * Checks an MFA token through MFAVerificationRepository. When the check fails, it also clears the
 * device-verified token stored in AuthRepository for that apiKey, so a token that failed is not
 * kept for later use.
 */
package com.dranotix.authenticationsdk.internal.mfa.domain

import com.dranotix.authenticationsdk.internal.login.data.AuthRepository
import com.dranotix.authenticationsdk.internal.mfa.data.MFAVerificationRepository

class MFATokenVerifier(
    private val verificationRepository: MFAVerificationRepository,
    private val authRepository: AuthRepository
) {
    suspend fun verifyMFAToken(apiKey: String, mfaToken: String, memberId: String): Boolean {
        return with(verificationRepository) {
            val verified = verifyMFAToken(apiKey, mfaToken, memberId)
            // A failure here can also mean no valid auth token or a network error, and the stored
            // token is cleared in those cases too.
            if (!verified) {
                // Clear the stored device-verified token for this api key if the current one doesn't work.
                authRepository.saveDeviceVerifiedMFAToken(apiKey, null)
            }
            return verified
        }
    }
}
