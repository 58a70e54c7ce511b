/*
 * Reads and writes PublicKeyCredentialParameters as a JSON object with a string "type" and an
 * integer "alg", both required. fromJson scans the object's names and skips unknown ones. It
 * constructs the value only after the object closes, so a missing field is reported as missing
 * rather than defaulted. toJson needs a non-null value and emits both fields in a fixed order.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class PublicKeyCredentialParametersJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PublicKeyCredentialParameters>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("type", "alg")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "type")

    /**
     * This adapter is obtained for the primitive int type, so alg is read as a JSON number that
     * must fit in an Int.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "alg")

    override fun toString(): String = "GeneratedJsonAdapter(PublicKeyCredentialParameters)"

    override fun fromJson(reader: JsonReader): PublicKeyCredentialParameters {
        var type: String? = null
        var alg: Int? = null
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("type", "type", reader)
                1 -> alg = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("alg", "alg", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        return PublicKeyCredentialParameters(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            alg = alg ?: throw Util.missingProperty("alg", "alg", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PublicKeyCredentialParameters?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("alg")
        intAdapter.toJson(writer, value_.alg)
        writer.endObject()
    }
}
