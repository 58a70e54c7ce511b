/*
 * Declares the remote side of device binding as three suspend calls: starting a binding, reading
 * the device keys and completing the binding. Each call takes a caller-built header map and
 * returns a BaseResult holding either a typed response or a DeviceBindingError. Completing a
 * binding carries no payload and yields Unit on success.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.api

import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.request.CompleteDeviceBindingRequest
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.request.StartDeviceBindingRequest
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.response.GetDeviceKeysResponse
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.response.StartDeviceBindingResponse
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.result.DeviceBindingError
import com.dranotix.core.arch.domain.result.BaseResult

internal interface SafetixDeviceBindingRemoteDataSource {
    /**
     * The out projection on the error type lets an implementation return any subtype of
     * DeviceBindingError.
     */
    suspend fun startDeviceBinding(headers: Map<String, String>, request: StartDeviceBindingRequest): BaseResult<StartDeviceBindingResponse, out DeviceBindingError>
    suspend fun getDeviceKeys(headers: Map<String, String>): BaseResult<GetDeviceKeysResponse, out DeviceBindingError>
    suspend fun completeDeviceBinding(headers: Map<String, String>, request: CompleteDeviceBindingRequest): BaseResult<Unit, out DeviceBindingError>
}
