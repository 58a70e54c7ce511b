/*
 * Local device key operations: create a key from a challenge, an algorithm and an optional
 * integrity token, sign data with a key, check whether a private key exists, and delete a key by
 * id. The calls are not suspend functions, so they run synchronously on the caller's thread.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.db

import android.os.Build
import androidx.annotation.RequiresApi
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.result.DeviceBindingError
import com.dranotix.core.arch.domain.result.BaseResult

/**
 * Callers must check for API level 23 or higher before using any implementation.
 */
@RequiresApi(Build.VERSION_CODES.M)
internal interface SafetixDeviceBindingLocalDataSource {
    fun createDeviceKey(
        challenge: ByteArray,
        signatureAlgorithm: DbSignatureAlgorithm,
        integrityToken: String?
    ): BaseResult<Pair<DbDeviceKey, ByteArray>, DeviceBindingError>

    fun sign(key: DbDeviceKey, data: ByteArray): BaseResult<DbKeyStoreSignature, DeviceBindingError>
    fun doesPrivateKeyExist(deviceKeyId: ByteArray): Boolean
    fun deleteDeviceKey(deviceKeyId: ByteArray): BaseResult<Unit, DeviceBindingError>
}
