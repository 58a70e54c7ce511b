/*
 * Converts ServerError objects to and from JSON objects with the keys "status", "error" and
 * "message", using Moshi's adapters for a nullable Int and a nullable String. When reading, each
 * key is matched against a prebuilt options list. A repeated key keeps its last value, unknown
 * keys are skipped, and absent keys leave that field null.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class ServerErrorJsonAdapter(moshi: Moshi) : JsonAdapter<ServerError>() {
    /**
     * The order of these names fixes the indexes 0, 1 and 2 that fromJson branches on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status", "error", "message")
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "status")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "error")

    override fun toJson(writer: JsonWriter, value: ServerError?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        this.nullableIntAdapter.toJson(writer, value.status)
        writer.name("error")
        this.nullableStringAdapter.toJson(writer, value.error)
        writer.name("message")
        this.nullableStringAdapter.toJson(writer, value.message)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): ServerError {
        reader.beginObject()
        var status: Int? = null
        var error: String? = null
        var message: String? = null

        while (reader.hasNext()) {
            // selectName returns -1 for any key not in options.
            val index = reader.selectName(this.options)
            if (index != -1) {
                when (index) {
                    0 -> status = this.nullableIntAdapter.fromJson(reader)
                    1 -> error = this.nullableStringAdapter.fromJson(reader)
                    2 -> message = this.nullableStringAdapter.fromJson(reader)
                }
            } else {
                // For input such as {"code": 5}, the name and its value are both skipped, so
                // reading goes on with the next key.
                reader.skipName()
                reader.skipValue()
            }
        }

        reader.endObject()

        return ServerError(
            status = status,
            error = error,
            message = message
        )
    }

    override fun toString() = "GeneratedJsonAdapter(ServerError)"
}
