/*
 * Signs an attested device key by passing it straight to the device binding repository and
 * returning that repository's result unchanged, whether it is a success or a binding error.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.sign

import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.AttestedDeviceKey
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.SafetixDeviceBindingRepository
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.SignedDeviceKey
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.result.DeviceBindingError
import com.dranotix.core.arch.domain.result.BaseResult

internal class SignDeviceUseCase(
    private val bindingRepository: SafetixDeviceBindingRepository
) {
    /**
     * Callable as a function; it adds no checks, so validation and error mapping rest with the
     * repository.
     */
    operator fun invoke(key: AttestedDeviceKey): BaseResult<SignedDeviceKey, DeviceBindingError> =
        bindingRepository.signDeviceKey(key)
}
