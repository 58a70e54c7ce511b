/*
 * Holds a signature together with the bytes that were signed and the DbDeviceKey that signed them,
 * plus a format byte that defaults to ASSERTION_FORMAT. toByteArray writes the object as JSON
 * bytes with Jackson. signedData and key carry @JsonIgnore.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.db

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.databind.ObjectMapper

internal data class DbKeyStoreSignature(
    val signature: ByteArray,
    @JsonIgnore val signedData: ByteArray,
    @JsonIgnore val key: DbDeviceKey,
    val format: Byte = ASSERTION_FORMAT,
) {
    private companion object {
        const val ASSERTION_FORMAT: Byte = 0x01
    }

    fun toByteArray(): ByteArray {
        // A new ObjectMapper is built on every call, with no shared configuration.
        return ObjectMapper().writeValueAsBytes(this)
    }

    // format is not part of equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DbKeyStoreSignature

        if (!signature.contentEquals(other.signature)) return false
        if (!signedData.contentEquals(other.signedData)) return false
        if (key != other.key) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash combines only signature, signedData and key, the same fields equals compares,
        // so the hash stays consistent with equality.
        var result = signature.contentHashCode()
        result = 31 * result + signedData.contentHashCode()
        result = 31 * result + key.hashCode()
        return result
    }
}
