/*
 * Converts VenueIds to and from a JSON object with a single "discovery" key that holds a nullable
 * list of strings. Both directions hand the list itself to a Moshi List<String> adapter, which is
 * obtained once when the adapter is constructed.
 */
package com.dranotix.authenticationsdk.internal.configuration.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.dranotix.authenticationsdk.internal.configuration.data.ApigeeService.VenueIds

class ApigeeService_VenueIdsJsonAdapter(moshi: Moshi) : JsonAdapter<VenueIds>() {

    /**
     * Lookup table for selectName, where index 0 is "discovery" and any other key reads as -1.
     */
    private val options = JsonReader.Options.of("discovery")

    private val nullableListOfStringAdapter = moshi.adapter<List<String>?>(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(), "discovery"
    )

    override fun toJson(writer: JsonWriter, value_: VenueIds?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("discovery")
        nullableListOfStringAdapter.toJson(writer, value_.discovery)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): VenueIds {
        reader.beginObject()
        // Stays null when the key is absent or its value is JSON null, so {} and
        // {"discovery":null} both yield VenueIds(null).
        var discovery: List<String>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> discovery = nullableListOfStringAdapter.fromJson(reader)
                -1 -> {
                    // The name and its value must both be skipped so the reader lands on the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return VenueIds(
            discovery
        )
    }

    override fun toString(): String = "GeneratedJsonAdapter(ApigeeService.VenueIds)"

}
