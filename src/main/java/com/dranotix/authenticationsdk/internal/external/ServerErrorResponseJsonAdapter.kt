/*
 * Converts ServerErrorResponse to and from JSON with Moshi, reading fields by name in any order
 * and always writing all four. fromJson collects each field into a nullable local and skips
 * unknown names. It then builds the object, throwing if responseCode or errorCode was missing or
 * null. The Int and String adapters are fetched once from the given Moshi instance and reused on
 * every call.
 */
package com.dranotix.authenticationsdk.internal.external

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ServerErrorResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ServerErrorResponse>() {
  /**
   * The option index order must match the when branches in fromJson: 0 is responseCode, 1
   * errorType, 2 message and 3 errorCode.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("responseCode", "errorType",
      "message", "errorCode")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "responseCode")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "errorType")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "errorCode")

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("ServerErrorResponse").append(')') }

  override fun fromJson(reader: JsonReader): ServerErrorResponse {
    // Locals start as null so that, after the loop, a key that never appeared can be told apart
    // from one that was read.
    var responseCode: Int? = null
    var errorType: String? = null
    var message: String? = null
    var errorCode: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> responseCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("responseCode",
            "responseCode", reader)
        // A JSON null and an absent key both leave errorType null without an error, and message
        // behaves the same way.
        1 -> errorType = nullableStringAdapter.fromJson(reader)
        2 -> message = nullableStringAdapter.fromJson(reader)
        3 -> errorCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errorCode",
            "errorCode", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ServerErrorResponse(
        responseCode = responseCode ?: throw Util.missingProperty("responseCode", "responseCode",
            reader),
        errorType = errorType,
        message = message,
        errorCode = errorCode ?: throw Util.missingProperty("errorCode", "errorCode", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ServerErrorResponse?) {
    // A null value is rejected here; the nullSafe() wrapper is needed to write nullable values.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("responseCode")
    intAdapter.toJson(writer, value_.responseCode)
    writer.name("errorType")
    nullableStringAdapter.toJson(writer, value_.errorType)
    writer.name("message")
    nullableStringAdapter.toJson(writer, value_.message)
    writer.name("errorCode")
    stringAdapter.toJson(writer, value_.errorCode)
    writer.endObject()
  }
}
