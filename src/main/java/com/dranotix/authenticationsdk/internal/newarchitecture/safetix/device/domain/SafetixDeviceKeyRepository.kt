/*
 * Declares reading, recovering, deleting and saving the locally kept device key state. Failures
 * come back as DeviceBindingError, except for storeDeviceKeyData, which returns no result.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.result.DeviceBindingError
import com.dranotix.core.arch.domain.result.BaseResult

internal interface SafetixDeviceKeyRepository {

    suspend fun getStoredDeviceKeyData(): BaseResult<StoredDeviceKeyData?, DeviceBindingError>

    /**
     * Even a successful result here may still hold null.
     */
    suspend fun recoverValidDeviceKey(
        authToken: String,
        appId: String,
        appName: String,
        apiKey: String,
        source: AuthSource
    ): BaseResult<DeviceKey?, DeviceBindingError>

    suspend fun deleteStoredDeviceKeyData(): BaseResult<Unit, DeviceBindingError>

    suspend fun storeDeviceKeyData(data: StoredDeviceKeyData)

}
