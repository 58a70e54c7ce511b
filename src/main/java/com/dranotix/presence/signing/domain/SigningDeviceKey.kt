/*
 * Holds a device key's identifier bytes and the name of the signature algorithm used with it.
 */
package com.dranotix.presence.signing.domain

data class SigningDeviceKey(
    val id: ByteArray,
    val signatureAlgorithmName: String
) {
    // Key ids are compared by content, not by array reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SigningDeviceKey

        if (!id.contentEquals(other.id)) return false
        if (signatureAlgorithmName != other.signatureAlgorithmName) return false

        return true
    }

    /**
     * The hash is built from the id's content hash, so keys that are equal have the same hash, for
     * example as map keys.
     */
    override fun hashCode(): Int {
        var result = id.contentHashCode()
        result = 31 * result + signatureAlgorithmName.hashCode()
        return result
    }
}
