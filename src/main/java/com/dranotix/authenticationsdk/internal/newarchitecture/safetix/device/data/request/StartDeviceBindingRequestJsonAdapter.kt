/*
 * Converts StartDeviceBindingRequest to and from JSON, where appId is required and deviceOs may be
 * left out so the data class default applies. fromJson records in a bit mask whether deviceOs was
 * read. If it was, the ordinary constructor runs; otherwise a defaults constructor, found by
 * reflection and cached, runs. toJson always writes both keys.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.request

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class StartDeviceBindingRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<StartDeviceBindingRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("deviceOs", "appId")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "deviceOs")

    @Volatile
    private var constructorRef: Constructor<StartDeviceBindingRequest>? = null

    public override fun toString(): String = buildString(capacity = 47) {
        append("GeneratedJsonAdapter(").append("StartDeviceBindingRequest").append(')')
    }

    public override fun fromJson(reader: JsonReader): StartDeviceBindingRequest {
        var deviceOs: String? = null
        var appId: String? = null
        // Bit 0 stands for deviceOs; starting at -1 sets every bit, meaning "use the default", and
        // reading deviceOs clears that bit.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    deviceOs = stringAdapter.fromJson(reader) ?: throw unexpectedNull("deviceOs",
                            "deviceOs", reader)
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
                1 -> appId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("appId",
                        "appId", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"deviceOs":"A","appId":"x"} the mask becomes 0xFFFFFFFE and the plain constructor
        // runs; for {"appId":"x"} it stays -1, the else branch passes it on, and deviceOs becomes
        // "ANDROID".
        if (mask0 == 0xFFFFFFFE.toInt()) {
            return StartDeviceBindingRequest(
                deviceOs = deviceOs as String,
                appId = appId ?: throw missingProperty("appId", "appId", reader)
            )
        } else {
            val localConstructorRef = constructorRef
            val constructor: Constructor<StartDeviceBindingRequest> =
                if (localConstructorRef == null) {
                    // The parameter types are the two String properties, then the mask int, then
                    // the marker type the defaults constructor takes; null is passed for the
                    // marker below.
                    val it =
                        StartDeviceBindingRequest::class.java.getDeclaredConstructor(String::class.java,
                            String::class.java, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER)
                    this.constructorRef = it
                    it
                } else {
                    localConstructorRef
                }
            return constructor.newInstance(
                deviceOs,
                appId ?: throw missingProperty("appId", "appId", reader),
                mask0,
                null
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value_: StartDeviceBindingRequest?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("deviceOs")
        stringAdapter.toJson(writer, value_.deviceOs)
        writer.name("appId")
        stringAdapter.toJson(writer, value_.appId)
        writer.endObject()
    }
}
