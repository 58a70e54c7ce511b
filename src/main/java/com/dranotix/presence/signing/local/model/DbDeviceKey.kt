/*
 * Holds the stored form of a device key: its id bytes and the name of its signature algorithm. The
 * id's Base64 form is the key store alias, and the algorithm name selects the Signature used for
 * signing.
 */
package com.dranotix.presence.signing.local.model

data class DbDeviceKey(
    val id: ByteArray,
    val signatureAlgorithmName: String
) {
    // Key ids are compared by content, not by array reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DbDeviceKey

        if (!id.contentEquals(other.id)) return false
        if (signatureAlgorithmName != other.signatureAlgorithmName) return false

        return true
    }

    /**
     * The hash combines the id's content hash and the algorithm name, which keeps it consistent
     * with the content-based equals.
     */
    override fun hashCode(): Int {
        var result = id.contentHashCode()
        result = 31 * result + signatureAlgorithmName.hashCode()
        return result
    }
}
