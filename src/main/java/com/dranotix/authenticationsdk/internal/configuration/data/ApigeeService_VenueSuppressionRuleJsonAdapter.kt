/*
 * Converts VenueSuppressionRule to and from JSON, mapping the keys ruleIdentifier, appName, appURL
 * and venueIds onto the properties ruleIdentifier, appName, appUrl and venueDiscoveryIds. Reading
 * gathers each key into a local nullable variable and builds the rule only after the object ends,
 * so key order does not matter and a repeated key keeps its last value. ruleIdentifier is the only
 * required field. The nested venueIds object goes through whatever adapter Moshi returns for
 * VenueIds.
 */
package com.dranotix.authenticationsdk.internal.configuration.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.dranotix.authenticationsdk.internal.configuration.data.ApigeeService.VenueIds
import com.dranotix.authenticationsdk.internal.configuration.data.ApigeeService.VenueSuppressionRule

class ApigeeService_VenueSuppressionRuleJsonAdapter(moshi: Moshi) :
    JsonAdapter<VenueSuppressionRule>() {

    /**
     * This order fixes the indices 0 to 3 matched in fromJson, so reordering these names means
     * reordering the when branches too.
     */
    private val options =
        JsonReader.Options.of("ruleIdentifier", "appName", "appURL", "venueIds")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "ruleIdentifier")
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "appName")
    /**
     * The name argument only labels errors, and the JSON key actually read and written is
     * venueIds.
     */
    private val nullableVenueIdsAdapter = moshi.adapter<VenueIds?>(VenueIds::class.java, emptySet(), "venueDiscoveryIds")

    override fun toJson(writer: JsonWriter, value_: VenueSuppressionRule?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("ruleIdentifier")
        stringAdapter.toJson(writer, value_.ruleIdentifier)
        writer.name("appName")
        // With Moshi's default serializeNulls off, a null appName, appUrl or venue ids value is
        // dropped together with its name instead of being written as null.
        nullableStringAdapter.toJson(writer, value_.appName)
        writer.name("appURL")
        nullableStringAdapter.toJson(writer, value_.appUrl)
        writer.name("venueIds")
        nullableVenueIdsAdapter.toJson(writer, value_.venueDiscoveryIds)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): VenueSuppressionRule {
        reader.beginObject()
        var ruleIdentifier: String? = null
        var appName: String? = null
        var appUrl: String? = null
        var venueIds: VenueIds? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A ruleIdentifier that is present but JSON null fails here at once. This is a
                // separate error from the missing-key failure raised after the loop.
                0 ->
                    ruleIdentifier = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "ruleIdentifier",
                        "ruleIdentifier", reader
                    )
                1 -> appName = nullableStringAdapter.fromJson(reader)
                2 -> appUrl = nullableStringAdapter.fromJson(reader)
                3 -> venueIds = nullableVenueIdsAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return VenueSuppressionRule(
            ruleIdentifier = ruleIdentifier ?: throw Util.missingProperty(
                "ruleIdentifier",
                "ruleIdentifier", reader
            ),
            appName = appName,
            appUrl = appUrl,
            venueDiscoveryIds = venueIds
        )
    }

    override fun toString(): String = "GeneratedJsonAdapter(ApigeeService.VenueSuppressionRule)"
}
