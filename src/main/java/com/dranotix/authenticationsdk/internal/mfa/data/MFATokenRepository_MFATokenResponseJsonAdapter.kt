/*
 * Converts MFATokenResponse to and from JSON. The single required clientToken field is read by
 * option index through a shared String adapter.
 */
package com.dranotix.authenticationsdk.internal.mfa.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class MFATokenRepository_MFATokenResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<MFATokenRepository.MFATokenResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("clientToken")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "clientToken")

    /**
     * A null value throws, so callers needing null must wrap the adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: MFATokenRepository.MFATokenResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("clientToken")
        stringAdapter.toJson(writer, value_.clientToken)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): MFATokenRepository.MFATokenResponse {
        var clientToken: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is clientToken. Other keys return -1 and are skipped with their values. If
            // the key appears twice, the later value wins.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for clientToken throws right away.
                    clientToken =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "clientToken",
                            "clientToken",
                            reader
                        )
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Throws if the object had no clientToken key.
        return MFATokenRepository.MFATokenResponse(
            clientToken = clientToken
                ?: throw Util.missingProperty("clientToken", "clientToken", reader)
        )
    }

    override fun toString(): String = "GeneratedJsonAdapter(MFATokenRepository.MFATokenResponse)"
}
