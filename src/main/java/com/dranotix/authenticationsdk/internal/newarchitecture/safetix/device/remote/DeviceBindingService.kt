/*
 * Declares the device binding endpoints as a Retrofit interface whose paths are relative to the
 * base URL set in SafetixDeviceRemoteModule, and exposes them as
 * SafetixDeviceBindingRemoteDataSource. Each method sends caller-supplied headers and, for the two
 * POSTs, a JSON body encoded by Moshi. Results arrive as BaseResult through
 * DeviceBindingResultCallAdapterFactory, so HTTP errors and transport failures come back as
 * values.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.remote

import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.api.SafetixDeviceBindingRemoteDataSource
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.request.CompleteDeviceBindingRequest
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.request.StartDeviceBindingRequest
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.response.GetDeviceKeysResponse
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.response.StartDeviceBindingResponse
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.result.DeviceBindingError
import com.dranotix.core.arch.domain.result.BaseResult

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST

internal interface DeviceBindingService : SafetixDeviceBindingRemoteDataSource {
    @POST("binding/attest/start")
    override suspend fun startDeviceBinding(
        @HeaderMap headers: Map<String, String>,
        @Body request: StartDeviceBindingRequest
    ): BaseResult<StartDeviceBindingResponse, DeviceBindingError>

    /**
     * With Unit as the success type, a success result carries no data.
     */
    @POST("binding/attest/complete")
    override suspend fun completeDeviceBinding(
        @HeaderMap headers: Map<String, String>,
        @Body request: CompleteDeviceBindingRequest
    ): BaseResult<Unit, DeviceBindingError>

    /**
     * Sends only headers; no request body.
     */
    @GET("binding/attest/keys")
    override suspend fun getDeviceKeys(@HeaderMap headers: Map<String, String>): BaseResult<GetDeviceKeysResponse, DeviceBindingError>
}
