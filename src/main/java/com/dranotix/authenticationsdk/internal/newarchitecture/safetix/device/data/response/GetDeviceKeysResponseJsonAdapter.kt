/*
 * Converts between JSON objects and GetDeviceKeysResponse for Moshi, reading and writing a single
 * required "keys" array. fromJson walks the object's names, hands the array to a list adapter
 * obtained from the shared Moshi instance, and builds the response only after the object closes.
 * toJson writes the same single field back through that list adapter.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

class GetDeviceKeysResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetDeviceKeysResponse>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("keys")

    /**
     * Each element is read and written by whatever adapter the Moshi instance supplies for
     * KeyResponse.
     */
    private val listOfKeyResponseAdapter: JsonAdapter<List<GetDeviceKeysResponse.KeyResponse>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, GetDeviceKeysResponse.KeyResponse::class.java), emptySet(), "keys")

    override fun toString(): String = "GeneratedJsonAdapter(GetDeviceKeysResponse)"

    override fun fromJson(reader: JsonReader): GetDeviceKeysResponse {
        var keys: List<GetDeviceKeysResponse.KeyResponse>? = null
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for keys is rejected here, while an absent key is rejected later
                // when the response is built. If the key appears twice, the later list overwrites
                // the earlier one.
                0 -> keys = listOfKeyResponseAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("keys", "keys", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        return GetDeviceKeysResponse(
            keys = keys ?: throw Util.missingProperty("keys", "keys", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: GetDeviceKeysResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("keys")
        listOfKeyResponseAdapter.toJson(writer, value_.keys)
        writer.endObject()
    }
}
