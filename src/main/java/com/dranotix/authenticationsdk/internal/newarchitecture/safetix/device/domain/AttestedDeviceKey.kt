/*
 * Pairs a device key with its attestation bytes and gives the pair value equality, so it can serve
 * as a map key or set member.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain

data class AttestedDeviceKey(
    val key: DeviceKey,
    val attestation: ByteArray,
) {
    // Arrays are compared by content, not by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as AttestedDeviceKey

        if (key != other.key) return false
        if (!attestation.contentEquals(other.attestation)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = key.hashCode()
        // This hashes the array's content to match equals, so equal pairs always share a hash.
        result = 31 * result + attestation.contentHashCode()
        return result
    }
}
