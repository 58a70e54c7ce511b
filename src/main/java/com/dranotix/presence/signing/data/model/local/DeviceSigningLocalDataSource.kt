/*
 * Signs data with a stored device key, returning a DbKeyStoreSignature on success or a
 * DeviceSigningError.
 */
package com.dranotix.presence.signing.data.model.local

import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.presence.signing.local.model.DbDeviceKey
import com.dranotix.presence.signing.local.result.DeviceSigningError

interface DeviceSigningLocalDataSource {
    fun sign(key: DbDeviceKey, data: ByteArray): BaseResult<DbKeyStoreSignature, DeviceSigningError>
}
