/*
 * Asks SafetixDeviceKeyRepository.recoverValidDeviceKey to recover a device key using the caller's
 * auth token, app identifiers, API key and source, and returns its result unchanged.
 * FindDeviceKeyUseCase calls it only when no key data is stored locally.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.recoverdevicekey

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.DeviceKey
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.SafetixDeviceKeyRepository
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.result.DeviceBindingError
import com.dranotix.core.arch.domain.result.BaseResult

internal class RecoverDeviceKeyUseCase(
    private val deviceKeyRepository: SafetixDeviceKeyRepository
) {

    /**
     * Attempts to recover a valid [DeviceKey] through the device key repository.
     *
     * @return [BaseResult.Success] wrapping a usable [DeviceKey], or a failure result.
     */
    suspend operator fun invoke(
        authToken: String,
        appId: String,
        appName: String,
        apiKey: String,
        source: AuthSource
    ): BaseResult<DeviceKey?, DeviceBindingError> {
        // The success type is nullable, so this call can return a Success holding null. That value
        // passes through FindDeviceKeyUseCase to its caller unchanged.
        return deviceKeyRepository.recoverValidDeviceKey(
            authToken = authToken,
            appId = appId,
            appName = appName,
            apiKey = apiKey,
            source = source
        )
    }
}
