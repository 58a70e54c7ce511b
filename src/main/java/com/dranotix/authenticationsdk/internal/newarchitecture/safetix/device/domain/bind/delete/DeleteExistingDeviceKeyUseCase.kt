/*
 * Clears locally stored device-key data by delegating to
 * SafetixDeviceKeyRepository.deleteStoredDeviceKeyData and returning its result unchanged.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.bind.delete

import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.SafetixDeviceKeyRepository
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.result.DeviceBindingError
import com.dranotix.core.arch.domain.result.BaseResult

internal class DeleteExistingDeviceKeyUseCase(
    private val deviceKeyRepository: SafetixDeviceKeyRepository
) {

    /**
     * Deletes all stored device-key data.
     */
    suspend operator fun invoke(): BaseResult<Unit, DeviceBindingError> {
        // No other state is read or changed here. Any retry or new binding after the delete is
        // left to the caller.
        return deviceKeyRepository.deleteStoredDeviceKeyData()
    }
}
