/*
 * Converts AttestationFormat to and from a JSON object with a string name, an int remainingKeys
 * and a boolean existingKeysWillBeReplaced, all required. Each field type has its own delegate
 * adapter, and fromJson collects values into nullable locals before building the data class after
 * endObject.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class AttestationFormatJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AttestationFormat>() {
    /**
     * Each key's position here is the index selectName returns, which matches branches 0, 1 and 2
     * in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "remainingKeys",
            "existingKeysWillBeReplaced")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "name")

    /**
     * The int and boolean adapters are requested for primitive types, which matches the non-null
     * Int and Boolean properties.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "remainingKeys")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "existingKeysWillBeReplaced")

    /**
     * Capacity 39 is the 21-character prefix, plus 17 for AttestationFormat, plus the closing
     * parenthesis.
     */
    public override fun toString(): String = buildString(capacity = 39) {
        append("GeneratedJsonAdapter(").append("AttestationFormat").append(')')
    }

    public override fun fromJson(reader: JsonReader): AttestationFormat {
        var name: String? = null
        var remainingKeys: Int? = null
        var existingKeysWillBeReplaced: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name",
                        reader)
                // A JSON null for any of the three keys throws unexpectedNull at once; an absent
                // key is reported only when the object is built below.
                1 -> remainingKeys = intAdapter.fromJson(reader) ?: throw unexpectedNull("remainingKeys",
                        "remainingKeys", reader)
                2 -> existingKeysWillBeReplaced = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("existingKeysWillBeReplaced",
                        "existingKeysWillBeReplaced", reader)
                -1 -> {
                    // An unknown key is skipped together with its whole value, so extra fields in
                    // the response do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AttestationFormat(
            name = name ?: throw missingProperty("name", "name", reader),
            remainingKeys = remainingKeys ?: throw missingProperty("remainingKeys", "remainingKeys",
                    reader),
            existingKeysWillBeReplaced = existingKeysWillBeReplaced ?: throw missingProperty("existingKeysWillBeReplaced",
                    "existingKeysWillBeReplaced", reader)
        )
    }

    /**
     * Writes the keys in the fixed order name, remainingKeys, existingKeysWillBeReplaced; a null
     * value throws unless the adapter is wrapped with nullSafe().
     */
    public override fun toJson(writer: JsonWriter, value_: AttestationFormat?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("remainingKeys")
        intAdapter.toJson(writer, value_.remainingKeys)
        writer.name("existingKeysWillBeReplaced")
        booleanAdapter.toJson(writer, value_.existingKeysWillBeReplaced)
        writer.endObject()
    }
}
