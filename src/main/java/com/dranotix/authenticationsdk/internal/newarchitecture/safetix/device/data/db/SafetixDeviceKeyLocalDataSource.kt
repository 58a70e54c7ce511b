package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.db

import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.result.DeviceBindingError
import com.dranotix.core.arch.domain.result.BaseResult

internal interface SafetixDeviceKeyLocalDataSource {
    /**
     * Returns [DbStoredDeviceKeyData.Exists] containing the device key,
     * [DbStoredDeviceKeyData.EmptyAfterRecoveryAttempt] if no key remained after a recovery attempt,
     * or a [DeviceBindingError].
     */
    suspend fun getDeviceKeyData(): BaseResult<DbStoredDeviceKeyData?, out DeviceBindingError>

    /**
     * Unlike the other two methods, this returns no BaseResult. Either variant can be stored,
     * including the EmptyAfterRecoveryAttempt marker.
     */
    suspend fun storeDeviceKeyData(data: DbStoredDeviceKeyData)

    /**
     * Either deletes the data successfully, or returns a [DeviceBindingError]
     */
    suspend fun deleteDeviceKeyData(): BaseResult<Unit, out DeviceBindingError>
}
