/*
 * Converts CompleteDeviceBindingRequest to and from a JSON object whose keys deviceKeyId and
 * attestation are both required strings. fromJson reads the object once into two nullable locals
 * and builds the data class only after endObject, so a missing key is found only once the whole
 * object has been read.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class CompleteDeviceBindingRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CompleteDeviceBindingRequest>() {
    /**
     * selectName returns a key's position in this list, so this order fixes the 0 and 1 branches
     * in fromJson; any other key gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("deviceKeyId", "attestation")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "deviceKeyId")

    /**
     * Capacity 50 is the exact length of the result: 21 characters of prefix, 28 of the class name
     * and the closing parenthesis.
     */
    public override fun toString(): String = buildString(capacity = 50) {
        append("GeneratedJsonAdapter(").append("CompleteDeviceBindingRequest").append(')')
    }

    public override fun fromJson(reader: JsonReader): CompleteDeviceBindingRequest {
        var deviceKeyId: String? = null
        var attestation: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws here, while an absent key throws missingProperty
                // below; a repeated key keeps its last value.
                0 -> deviceKeyId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("deviceKeyId", "deviceKeyId", reader)
                1 -> attestation = stringAdapter.fromJson(reader) ?: throw unexpectedNull("attestation", "attestation", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CompleteDeviceBindingRequest(
            deviceKeyId = deviceKeyId ?: throw missingProperty("deviceKeyId", "deviceKeyId", reader),
            attestation = attestation ?: throw missingProperty("attestation", "attestation", reader),
        )
    }

    public override fun toJson(writer: JsonWriter, value_: CompleteDeviceBindingRequest?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("deviceKeyId")
        stringAdapter.toJson(writer, value_.deviceKeyId)
        writer.name("attestation")
        stringAdapter.toJson(writer, value_.attestation)
        writer.endObject()
    }
}
