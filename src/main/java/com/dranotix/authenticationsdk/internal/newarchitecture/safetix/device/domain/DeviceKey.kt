/*
 * Identifies a device key by its raw identifier bytes and the signature algorithm it signs with.
 * Equality and hashing are based on the identifier's content plus the algorithm.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain

data class DeviceKey(
    val deviceKeyId: ByteArray,
    val signatureAlgorithmName: SignatureAlgorithmName,
) {
    // Arrays are compared by content, not by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DeviceKey

        if (!deviceKeyId.contentEquals(other.deviceKeyId)) return false
        return signatureAlgorithmName == other.signatureAlgorithmName
    }

    override fun hashCode(): Int {
        var result = deviceKeyId.contentHashCode()
        result = 31 * result + signatureAlgorithmName.hashCode()
        return result
    }

    /**
     * Each constant carries the algorithm name as a string, which here is identical to the
     * constant's own name.
     */
    enum class SignatureAlgorithmName(val algorithmName: String) {
        SHA256withECDSA("SHA256withECDSA")
    }
}
