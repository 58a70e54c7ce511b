/*
 * Signs data with a signing device key, returning the signature bytes or a DeviceSigningError.
 */
package com.dranotix.presence.signing.domain

import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.presence.signing.local.result.DeviceSigningError

interface DeviceSigningRepository {
    fun sign(deviceKey: SigningDeviceKey, data: ByteArray): BaseResult<ByteArray, DeviceSigningError>
}
