/*
 * Maps the nested options object of the device-binding start response to
 * StartDeviceBindingResponse.Options and back. A challenge string and two arrays are all required.
 * The arrays are read element by element through list adapters that Moshi builds for
 * AttestationFormat and PublicKeyCredentialParameters; the latter resolves to the generated
 * adapter for that class. fromJson gathers fields in any order and validates them together at
 * construction. toJson writes challenge, attestationFormats and pubKeyCredParams in that order.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

class StartDeviceBindingResponse_OptionsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StartDeviceBindingResponse.Options>() {
    /**
     * Index order matters: challenge is 0, attestationFormats is 1 and pubKeyCredParams is 2,
     * matching the when branches. Every field is required, so an empty object fails on challenge
     * first.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("challenge", "attestationFormats", "pubKeyCredParams")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "challenge")

    private val listOfAttestationFormatAdapter: JsonAdapter<List<AttestationFormat>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, AttestationFormat::class.java), emptySet(), "attestationFormats")

    private val listOfPublicKeyCredentialParametersAdapter: JsonAdapter<List<PublicKeyCredentialParameters>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, PublicKeyCredentialParameters::class.java), emptySet(), "pubKeyCredParams")

    override fun toString(): String = "GeneratedJsonAdapter(StartDeviceBindingResponse.Options)"

    override fun fromJson(reader: JsonReader): StartDeviceBindingResponse.Options {
        var challenge: String? = null
        var attestationFormats: List<AttestationFormat>? = null
        var pubKeyCredParams: List<PublicKeyCredentialParameters>? = null
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> challenge = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("challenge", "challenge", reader)
                1 -> attestationFormats = listOfAttestationFormatAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("attestationFormats", "attestationFormats", reader)
                // An empty array is accepted and yields an empty list; only a JSON null is
                // rejected here. The same holds for attestationFormats above.
                2 -> pubKeyCredParams = listOfPublicKeyCredentialParametersAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("pubKeyCredParams", "pubKeyCredParams", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Missing fields are checked in argument order. If challenge is present and both arrays
        // are absent, the reported property is attestationFormats.
        return StartDeviceBindingResponse.Options(
            challenge = challenge ?: throw Util.missingProperty("challenge", "challenge", reader),
            attestationFormats = attestationFormats ?: throw Util.missingProperty("attestationFormats", "attestationFormats", reader),
            pubKeyCredParams = pubKeyCredParams ?: throw Util.missingProperty("pubKeyCredParams", "pubKeyCredParams", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: StartDeviceBindingResponse.Options?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("challenge")
        stringAdapter.toJson(writer, value_.challenge)
        writer.name("attestationFormats")
        listOfAttestationFormatAdapter.toJson(writer, value_.attestationFormats)
        writer.name("pubKeyCredParams")
        listOfPublicKeyCredentialParametersAdapter.toJson(writer, value_.pubKeyCredParams)
        writer.endObject()
    }
}
