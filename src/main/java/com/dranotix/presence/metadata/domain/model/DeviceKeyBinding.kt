/*
 * Holds a device public key with its signature, an optional device signature, a timestamp and a
 * one-byte format, and compares and hashes the arrays by their content, so two bindings built from
 * equal bytes count as equal.
 */
package com.dranotix.presence.metadata.domain.model

data class DeviceKeyBinding(
    val timestamp: Int,
    val devicePublicKey: ByteArray,
    val devicePublicKeySignature: ByteArray,
    val deviceSignature: ByteArray?,
    val format: Byte = ASSERTION_FORMAT
) {
    // Arrays are compared by content, not by reference.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DeviceKeyBinding

        if (timestamp != other.timestamp) return false
        if (!devicePublicKey.contentEquals(other.devicePublicKey)) return false
        if (!devicePublicKeySignature.contentEquals(other.devicePublicKeySignature)) return false
        // Two bindings match here only if both device signatures are null or both hold the same
        // bytes.
        if (deviceSignature != null) {
            if (other.deviceSignature == null) return false
            if (!deviceSignature.contentEquals(other.deviceSignature)) return false
        } else if (other.deviceSignature != null) return false
        return format == other.format
    }

    override fun hashCode(): Int {
        // Mixes the same fields that equals checks, multiplying by 31 at each step, and a null
        // device signature adds 0, so equal bindings give equal hashes.
        var result = timestamp
        result = 31 * result + devicePublicKey.contentHashCode()
        result = 31 * result + devicePublicKeySignature.contentHashCode()
        result = 31 * result + (deviceSignature?.contentHashCode() ?: 0)
        result = 31 * result + format
        return result
    }

    private companion object {
        @Deprecated(message = "This has magically appeared in GMIG. Do not delete as we could need to bring it to Self PA")
        const val ASSERTION_FORMAT: Byte = 0x01
    }
}
