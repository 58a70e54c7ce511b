package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Request to start device binding
 */
@JsonClass(generateAdapter = true)
internal data class StartDeviceBindingRequest(
    @Json(name = "deviceOs") val deviceOs: String = "ANDROID",
    @Json(name = "appId") val appId: String
)
