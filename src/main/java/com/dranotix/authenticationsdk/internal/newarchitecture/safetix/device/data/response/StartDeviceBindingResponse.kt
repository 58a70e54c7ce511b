/*
 * Describes the device-binding start response: a required options object carrying a challenge
 * string, a list of attestation formats and a list of accepted public key credential parameters.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StartDeviceBindingResponse(
    @Json(name = "options") val options: Options
) {
    @JsonClass(generateAdapter = true)
    data class Options(
        @Json(name = "challenge") val challenge: String,
        @Json(name = "attestationFormats") val attestationFormats: List<AttestationFormat>,
        @Json(name = "pubKeyCredParams") val pubKeyCredParams: List<PublicKeyCredentialParameters>
    )
}
