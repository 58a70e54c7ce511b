/*
 * Builds the Retrofit client for the device binding API and creates the service from it.
 * retrofitBuilder sets the base URL for the environment and region, Moshi with Kotlin reflection
 * for JSON, and the BaseResult call adapter. safetixDeviceBindingRemoteDataSource builds that
 * builder into DeviceBindingService, so the adapter must be registered before build or its
 * BaseResult methods have no adapter.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.remote

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.dranotix.authenticationsdk.TMXDeploymentEnvironment
import com.dranotix.authenticationsdk.TMXDeploymentRegion
import com.dranotix.authenticationsdk.internal.configuration.mappers.UrlMapper
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.api.SafetixDeviceBindingRemoteDataSource

import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

internal class SafetixDeviceRemoteModule {
    fun retrofitBuilder(
        environment: TMXDeploymentEnvironment,
        region: TMXDeploymentRegion
    ): Retrofit.Builder {
        return Retrofit
            .Builder()
            .baseUrl(UrlMapper().toUrl(environment, region))
            .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().add(KotlinJsonAdapterFactory()).build()))
            .addCallAdapterFactory(DeviceBindingResultCallAdapterFactory())
    }

    fun safetixDeviceBindingRemoteDataSource(retrofitBuilder: Retrofit.Builder): SafetixDeviceBindingRemoteDataSource {
        return retrofitBuilder.build()
            .create(DeviceBindingService::class.java)
    }
}
