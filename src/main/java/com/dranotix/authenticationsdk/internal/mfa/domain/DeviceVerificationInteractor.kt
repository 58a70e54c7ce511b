/*
 * Takes the JSON payload from a device-verified callback and pulls out its verified device token
 * on the IO dispatcher. It saves the token through MFATokenSaverRepository unless the flow is a
 * smart queue. It returns the token, or null when there is none.
 */
package com.dranotix.authenticationsdk.internal.mfa.domain

import com.dranotix.authenticationsdk.internal.mfa.data.MFATokenSaverRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.json.JSONObject

class DeviceVerificationInteractor(private val mfaTokenSaverRepository: MFATokenSaverRepository) {
    suspend fun tryToSaveDeviceVerifiedToken(token: String?, isSmartQueue: Boolean): String? {
        return withContext(Dispatchers.IO) {
            if (token == null) {
                return@withContext null
            }

            // For example '{"verifiedDeviceToken":"abc"}' gives "abc". Bad JSON or a missing key
            // is caught here and gives null.
            val verifiedDeviceToken = runCatching { JSONObject(token).getString(VERIFIED_DEVICE_TOKEN_KEY) }.getOrNull() ?: return@withContext null
            if (verifiedDeviceToken.isBlank()) {
                return@withContext null
            }

            // Smart queue flows get the token back without persisting it
            if (isSmartQueue) {
                return@withContext verifiedDeviceToken
            }

            // Saving happens before the return, so a throwing save means no token comes back.
            mfaTokenSaverRepository.saveToken(verifiedDeviceToken)
            return@withContext verifiedDeviceToken
        }
    }

    companion object {
        private const val VERIFIED_DEVICE_TOKEN_KEY = "verifiedDeviceToken"
    }
}
