/*
 * Converts the SystemExchange body of ModernAccountsLoginRepository.Service to and from a JSON
 * object with five string properties, using Moshi. fromJson collects each property into a local
 * variable as its name appears. After the object closes, it checks that all five were seen before
 * calling the constructor. toJson writes the same five names in a fixed order. A single String
 * adapter, obtained from the Moshi instance at construction, reads and writes every value.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class ModernAccountsLoginRepository_Service_SystemExchangeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ModernAccountsLoginRepository.Service.SystemExchange>() {
    /**
     * selectName returns the position of a name in this list, so the order here must match the
     * branch numbers in fromJson; any name not listed gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("sourceToken",
            "sourceClientId", "destinationClientId", "destinationSystem", "sourceSystem")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "sourceToken")

    override fun toString(): String = "GeneratedJsonAdapter(ModernAccountsLoginRepository.Service.SystemExchange)"

    override fun fromJson(reader: JsonReader):
        ModernAccountsLoginRepository.Service.SystemExchange {
        var sourceToken: String? = null
        var sourceClientId: String? = null
        var destinationClientId: String? = null
        var destinationSystem: String? = null
        var sourceSystem: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // If a name appears twice, the later value replaces the earlier one.
            when (reader.selectName(this.options)) {
                0 -> {
                    // An explicit JSON null fails at once with the property name, rather than
                    // being treated as a missing property.
                    sourceToken = this.stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("sourceToken", "sourceToken",
                                    reader)
                }
                1 -> {
                    sourceClientId = this.stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("sourceClientId", "sourceClientId",
                                    reader)
                }
                2 -> {
                    destinationClientId = this.stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("destinationClientId",
                                    "destinationClientId", reader)
                }
                3 -> {
                    destinationSystem = this.stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("destinationSystem",
                                    "destinationSystem", reader)
                }
                4 -> {
                    sourceSystem = this.stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("sourceSystem", "sourceSystem",
                                    reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue skips a nested object or array as a whole, so unknown properties
                    // of any shape are ignored.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // These checks run only after endObject, so a property absent from the whole object fails
        // here; for example, a body without sourceSystem throws a missing-property error naming
        // sourceSystem.
        sourceToken = sourceToken ?: throw Util.missingProperty("sourceToken", "sourceToken", reader)
        sourceClientId = sourceClientId ?:
                throw Util.missingProperty("sourceClientId", "sourceClientId", reader)
        destinationClientId = destinationClientId ?: throw Util.missingProperty("destinationClientId",
                "destinationClientId", reader)
        destinationSystem = destinationSystem ?: throw Util.missingProperty("destinationSystem",
                "destinationSystem", reader)
        sourceSystem = sourceSystem ?: throw Util.missingProperty("sourceSystem", "sourceSystem", reader)
        // The arguments are positional and must follow the constructor's parameter order.
        return ModernAccountsLoginRepository.Service.SystemExchange(sourceToken,
                sourceClientId, destinationClientId,
                destinationSystem, sourceSystem)
    }

    override fun toJson(writer: JsonWriter,
                        value_: ModernAccountsLoginRepository.Service.SystemExchange?) {
        // A null value throws instead of writing JSON null; the message points callers who need
        // null output to nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sourceToken")
        this.stringAdapter.toJson(writer, value_.sourceToken)
        writer.name("sourceClientId")
        this.stringAdapter.toJson(writer, value_.sourceClientId)
        writer.name("destinationClientId")
        this.stringAdapter.toJson(writer, value_.destinationClientId)
        writer.name("destinationSystem")
        this.stringAdapter.toJson(writer, value_.destinationSystem)
        writer.name("sourceSystem")
        this.stringAdapter.toJson(writer, value_.sourceSystem)
        writer.endObject()
    }
}
