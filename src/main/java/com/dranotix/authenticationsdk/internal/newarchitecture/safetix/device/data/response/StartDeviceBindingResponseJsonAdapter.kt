/*
 * Converts StartDeviceBindingResponse to and from a JSON object whose only recognised member is
 * "options". Reading hands the nested object to the Options adapter that Moshi resolves and skips
 * any other names. It fails if options is null or missing. Writing puts the Options value back
 * under the same name.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class StartDeviceBindingResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StartDeviceBindingResponse>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("options")

    private val optionsAdapter: JsonAdapter<StartDeviceBindingResponse.Options> =
        moshi.adapter(StartDeviceBindingResponse.Options::class.java, emptySet(), "options")

    override fun toString(): String = "GeneratedJsonAdapter(StartDeviceBindingResponse)"

    override fun fromJson(reader: JsonReader): StartDeviceBindingResponse {
        // The local is named options_ so it does not shadow the options field that selectName
        // needs. The error calls below pass options_ as the property name and options as the JSON
        // name.
        var options_: StartDeviceBindingResponse.Options? = null
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> options_ = optionsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("options_", "options", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        return StartDeviceBindingResponse(
            options = options_ ?: throw Util.missingProperty("options_", "options", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: StartDeviceBindingResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("options")
        optionsAdapter.toJson(writer, value_.options)
        writer.endObject()
    }
}
