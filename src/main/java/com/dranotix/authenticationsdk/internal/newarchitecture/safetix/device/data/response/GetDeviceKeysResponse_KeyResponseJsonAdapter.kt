/*
 * Maps one element of the device-keys array between JSON and GetDeviceKeysResponse.KeyResponse.
 * The two required string fields share one string adapter. The optional pubKeyCredParams goes
 * through the adapter Moshi resolves for PublicKeyCredentialParameters. fromJson collects the
 * fields into locals in whatever order they arrive, then checks the required ones while building
 * the result. toJson writes all three names in a fixed order.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class GetDeviceKeysResponse_KeyResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetDeviceKeysResponse.KeyResponse>() {
    /**
     * selectName returns the index of a name in this list, so "deviceKeyId" gives 0,
     * "attestationFormat" gives 1, "pubKeyCredParams" gives 2 and any other name gives -1. The
     * when branches below depend on this order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("deviceKeyId", "attestationFormat", "pubKeyCredParams")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "deviceKeyId")

    private val nullablePublicKeyCredentialParametersAdapter: JsonAdapter<PublicKeyCredentialParameters?> =
        moshi.adapter(PublicKeyCredentialParameters::class.java, emptySet(), "pubKeyCredParams")

    override fun toString(): String = "GeneratedJsonAdapter(GetDeviceKeysResponse.KeyResponse)"

    override fun fromJson(reader: JsonReader): GetDeviceKeysResponse.KeyResponse {
        var deviceKeyId: String? = null
        var attestationFormat: String? = null
        var pubKeyCredParams: PublicKeyCredentialParameters? = null
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> deviceKeyId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("deviceKeyId", "deviceKeyId", reader)
                1 -> attestationFormat = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("attestationFormat", "attestationFormat", reader)
                // There is no null check here, so a JSON null and a missing field both leave this
                // null, which the constructor accepts.
                2 -> pubKeyCredParams = nullablePublicKeyCredentialParametersAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        return GetDeviceKeysResponse.KeyResponse(
            deviceKeyId = deviceKeyId ?: throw Util.missingProperty("deviceKeyId", "deviceKeyId", reader),
            attestationFormat = attestationFormat ?: throw Util.missingProperty("attestationFormat", "attestationFormat", reader),
            pubKeyCredParams = pubKeyCredParams
        )
    }

    override fun toJson(writer: JsonWriter, value_: GetDeviceKeysResponse.KeyResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("deviceKeyId")
        stringAdapter.toJson(writer, value_.deviceKeyId)
        writer.name("attestationFormat")
        stringAdapter.toJson(writer, value_.attestationFormat)
        // When pubKeyCredParams is null, the adapter writes a JSON null, and the writer drops that
        // value together with its name unless it is set to serialize nulls.
        writer.name("pubKeyCredParams")
        nullablePublicKeyCredentialParametersAdapter.toJson(writer, value_.pubKeyCredParams)
        writer.endObject()
    }
}
