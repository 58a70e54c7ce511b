/*
 * Holds a signature over some data, together with the attested key it belongs to, and serializes
 * itself to JSON bytes with Jackson.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain

import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.annotation.JsonIgnore

data class SignedDeviceKey(
    val signature: ByteArray,
    @field:JsonIgnore val signedData: ByteArray,
    @field:JsonIgnore val key: AttestedDeviceKey,
    val format: Byte,
    val authenticatorData: Byte? = null,
    val clientDataJSONHash: Byte? = null
){
    /**
     * Each call builds a fresh ObjectMapper. JsonIgnore leaves out signedData and key, so the
     * output holds the signature as Base64, the format and the two optional fields, which are
     * written even when null.
     */
    fun toByteArray(): ByteArray = ObjectMapper().writeValueAsBytes(this)

    // Only signature, signed data and key take part in equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SignedDeviceKey

        if (!signature.contentEquals(other.signature)) return false
        if (!signedData.contentEquals(other.signedData)) return false
        if (key != other.key) return false

        return true
    }

    override fun hashCode(): Int {
        var result = signature.contentHashCode()
        result = 31 * result + signedData.contentHashCode()
        result = 31 * result + key.hashCode()
        return result
    }
}
