/*
 * Holds the JSON error body of failed responses; every field is nullable, so absent keys decode as
 * null.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.remote

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ServerError(
    @Json(name = "status") val status: Int?,
    @Json(name = "error") val error: String?,
    @Json(name = "message") val message: String?
)
