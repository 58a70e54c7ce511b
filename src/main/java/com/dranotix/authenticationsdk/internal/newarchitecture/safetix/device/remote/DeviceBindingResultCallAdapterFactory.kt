/*
 * Lets Retrofit methods declared to return BaseResult be served through DeviceBindingResultCall.
 * For suspend methods Retrofit asks for an adapter for Call of the declared return type, which is
 * why DeviceBindingService matches. Returning null from get lets Retrofit try other registered
 * factories.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.remote

import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.result.DeviceBindingError
import com.dranotix.core.arch.domain.result.BaseResult

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

internal class DeviceBindingResultCallAdapterFactory: CallAdapter.Factory() {
    override fun get(
        returnType: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): CallAdapter<*, *>? {
        if (getRawType(returnType) != Call::class.java)
            return null

        if (returnType !is ParameterizedType)
            return null

        // For Call<BaseResult<StartDeviceBindingResponse, DeviceBindingError>> this is
        // BaseResult<StartDeviceBindingResponse, DeviceBindingError>.
        val responseParamType = getParameterUpperBound(0, returnType)
        if (responseParamType !is ParameterizedType)
            return null

        if (responseParamType.rawType != BaseResult::class.java)
            return null

        return object : CallAdapter<Any, Call<BaseResult<Any, DeviceBindingError>>> {
            override fun responseType(): Type {
                // Only the success type goes to the converter, so in that example Moshi decodes
                // the body as StartDeviceBindingResponse.
                return getParameterUpperBound(0, responseParamType)
            }
            @Suppress("UNCHECKED_CAST")
            override fun adapt(call: Call<Any>): Call<BaseResult<Any, DeviceBindingError>> {
                return DeviceBindingResultCall<Any, DeviceBindingError>(call) as Call<BaseResult<Any, DeviceBindingError>>
            }
        }
    }
}
