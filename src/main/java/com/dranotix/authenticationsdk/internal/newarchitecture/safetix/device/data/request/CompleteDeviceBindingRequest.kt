package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Request to complete device binding
 */
@JsonClass(generateAdapter = true)
internal data class CompleteDeviceBindingRequest(
    @Json(name = "deviceKeyId") val deviceKeyId: String,
    @Json(name = "attestation") val attestation: String
)
