/*
 * Signs data with a device key by turning the domain key into a DbDeviceKey, passing it to the
 * local data source and keeping only the signature bytes from a successful result.
 */
package com.dranotix.presence.signing.data

import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.presence.signing.data.model.local.DeviceSigningLocalDataSource
import com.dranotix.presence.signing.domain.DeviceSigningRepository
import com.dranotix.presence.signing.domain.SigningDeviceKey
import com.dranotix.presence.signing.local.model.DbDeviceKey
import com.dranotix.presence.signing.local.result.DeviceSigningError

internal class DeviceSigningRepositoryImpl(
    private val deviceSigningLocalDataSource: DeviceSigningLocalDataSource
) : DeviceSigningRepository {

    override fun sign(
        key: SigningDeviceKey,
        data: ByteArray
    ): BaseResult<ByteArray, DeviceSigningError> {
        // The DbDeviceKey is built from the key's id and signature algorithm name, and with makes
        // the data source's result the receiver of the block below.
        with(
            DbDeviceKey(
                key.id,
                key.signatureAlgorithmName
            )
                .let { deviceKey -> deviceSigningLocalDataSource.sign(deviceKey, data) }
        ) {
            // Only Success is rewrapped, dropping everything but the signature; every error case
            // is returned unchanged.
            return when (this) {
                is BaseResult.Success -> BaseResult.Success(value = this.value.signature)
                is BaseResult.SpecificError -> this
                is BaseResult.GenericError -> this
                is BaseResult.NetworkError -> this
            }
        }
    }
}
