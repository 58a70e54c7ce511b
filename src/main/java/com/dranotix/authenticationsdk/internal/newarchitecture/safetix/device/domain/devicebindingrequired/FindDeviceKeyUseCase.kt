/*
 * Finds the device key to use, preferring locally stored data and falling back to recovery through
 * RecoverDeviceKeyUseCase only when nothing is stored. An error from reading stored data is
 * returned as-is, and no recovery is tried. A Success holding null means no key is available.
 * Either recovery was already attempted and found nothing, or the recovery call itself returned
 * null.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.devicebindingrequired

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.DeviceKey
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.SafetixDeviceKeyRepository
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.StoredDeviceKeyData
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.recoverdevicekey.RecoverDeviceKeyUseCase
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.result.DeviceBindingError
import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.core.arch.domain.result.toSuccessResult

internal class FindDeviceKeyUseCase(
    private val deviceKeyRepository: SafetixDeviceKeyRepository,
    private val recoverDeviceKeyUseCase: RecoverDeviceKeyUseCase
) {

    suspend operator fun invoke(
        authToken: String,
        appId: String,
        appName: String,
        apiKey: String,
        source: AuthSource
    ): BaseResult<DeviceKey?, DeviceBindingError> {
        // Every branch of this when returns, so the stored-data read alone decides which path
        // runs. The credential arguments are used only on the recovery path.
        when (val storedDeviceKeyData = deviceKeyRepository.getStoredDeviceKeyData()) {
            is BaseResult.Success -> {
                // There are three cases. Exists(key) gives Success(key) with no network call.
                // EmptyAfterRecoveryAttempt gives Success(null), which stops recovery from being
                // repeated. A null value means nothing was ever stored, so RecoverDeviceKeyUseCase
                // is called with the same token, app identifiers, API key and source.
                when (val data = storedDeviceKeyData.value) {
                    StoredDeviceKeyData.EmptyAfterRecoveryAttempt -> {
                        // Recovery already attempted and returned null - don't retry
                        return null.toSuccessResult()
                    }

                    is StoredDeviceKeyData.Exists -> {
                        val deviceKey: DeviceKey = data.key
                        return deviceKey.toSuccessResult()
                    }

                    // The recovery result, whether it succeeds or fails, is returned directly.
                    // This method writes nothing back to the repository.
                    null -> {
                        // No local key data - try recovery
                        return recoverDeviceKeyUseCase.invoke(
                            authToken = authToken,
                            appId = appId,
                            appName = appName,
                            apiKey = apiKey,
                            source = source
                        )
                    }
                }
            }

            is BaseResult.SpecificError -> return storedDeviceKeyData
            is BaseResult.GenericError -> return storedDeviceKeyData
            is BaseResult.NetworkError -> return storedDeviceKeyData
        }
    }
}
