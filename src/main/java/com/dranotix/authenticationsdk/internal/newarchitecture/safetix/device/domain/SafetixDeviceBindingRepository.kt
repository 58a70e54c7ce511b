/*
 * Declares the device binding steps, each returning a BaseResult that carries a DeviceBindingError
 * on failure. The types chain the steps together. startDeviceBinding yields the challenge and
 * algorithm id that createDeviceKey accepts. createDeviceKey or attestDeviceKey yields an
 * AttestedDeviceKey, and completeDeviceBinding and signDeviceKey both take that key.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.result.DeviceBindingError
import com.dranotix.core.arch.domain.result.BaseResult

internal interface SafetixDeviceBindingRepository {

    suspend fun startDeviceBinding(
        authToken: String,
        appId: String,
        appName: String,
        apiKey: String,
        source: AuthSource
    ): BaseResult<StartDeviceBindingInfo, DeviceBindingError>

    suspend fun completeDeviceBinding(
        authToken: String,
        attestedKey: AttestedDeviceKey,
        appId: String,
        appName: String,
        apiKey: String,
        source: AuthSource
    ): BaseResult<Unit, DeviceBindingError>

    suspend fun createDeviceKey(
        challenge: ByteArray,
        algorithmId: Int,
        eventId: String,
    ): BaseResult<AttestedDeviceKey, DeviceBindingError>

    suspend fun attestDeviceKey(
        key: DeviceKey,
        eventId: String,
        accessToken: String,
    ): BaseResult<AttestedDeviceKey, DeviceBindingError>

    /**
     * This is the only non-suspending member, so it can be called outside a coroutine.
     */
    fun signDeviceKey(
        attestedKey: AttestedDeviceKey
    ): BaseResult<SignedDeviceKey, DeviceBindingError>

}
