/*
 * Signs data with a device key by passing both to the repository unchanged. The repository's
 * result is returned directly, carrying either signature bytes or a signing error.
 */
package com.dranotix.presence.signing.domain

import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.presence.signing.local.result.DeviceSigningError

class SignDeviceKeyUseCase(
    private val deviceSigningRepository: DeviceSigningRepository
) {

    operator fun invoke(
        deviceKey: SigningDeviceKey,
        data: ByteArray
    ): BaseResult<ByteArray, DeviceSigningError> =
        deviceSigningRepository.sign(
            deviceKey = deviceKey,
            data = data
        )
}
