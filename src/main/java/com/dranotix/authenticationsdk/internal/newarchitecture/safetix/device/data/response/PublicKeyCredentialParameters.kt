/*
 * Holds one credential parameter pair, a type string and an integer alg, under the JSON names
 * "type" and "alg".
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PublicKeyCredentialParameters(
    @Json(name = "type") val type: String,
    @Json(name = "alg") val alg: Int
)
