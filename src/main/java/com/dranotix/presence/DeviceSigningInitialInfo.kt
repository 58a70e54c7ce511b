/*
 * Groups a DeviceKey with two byte arrays, a public key and its signature, for use only within
 * this module. Equality relies on DeviceKey's own equals and compares both arrays by content, so
 * copies with equal bytes match.
 */
package com.dranotix.presence

internal data class DeviceSigningInitialInfo(
    val deviceKey: DeviceKey,
    val devicePublicKey: ByteArray,
    val devicePublicKeySignature: ByteArray
) {
    // Arrays are compared and hashed by content.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DeviceSigningInitialInfo

        if (deviceKey != other.deviceKey) return false
        if (!devicePublicKey.contentEquals(other.devicePublicKey)) return false
        if (!devicePublicKeySignature.contentEquals(other.devicePublicKeySignature)) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the same three fields that equals checks, so equal instances hash alike.
        var result = deviceKey.hashCode()
        result = 31 * result + devicePublicKey.contentHashCode()
        result = 31 * result + devicePublicKeySignature.contentHashCode()
        return result
    }
}
