/*
 * Holds the list of device keys that a response returns; each KeyResponse carries a key id, an
 * attestation format name and optional credential parameters.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Response containing list of device keys
 */
@JsonClass(generateAdapter = true)
data class GetDeviceKeysResponse(
    @Json(name = "keys") val keys: List<KeyResponse>
) {
    /**
     * pubKeyCredParams is nullable, while deviceKeyId and attestationFormat are non-null Strings.
     */
    @JsonClass(generateAdapter = true)
    data class KeyResponse(
        @Json(name = "deviceKeyId") val deviceKeyId: String,
        @Json(name = "attestationFormat") val attestationFormat: String,
        @Json(name = "pubKeyCredParams") val pubKeyCredParams: PublicKeyCredentialParameters?
    )
}
