package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Attestation format with its remaining key count
 */
@JsonClass(generateAdapter = true)
data class AttestationFormat(
    @Json(name = "name") val name: String,
    @Json(name = "remainingKeys") val remainingKeys: Int,
    @Json(name = "existingKeysWillBeReplaced") val existingKeysWillBeReplaced: Boolean
)
