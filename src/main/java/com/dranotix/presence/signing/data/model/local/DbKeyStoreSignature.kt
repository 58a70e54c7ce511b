/*
 * Records a signature together with the bytes it covers, the DbDeviceKey that produced it and a
 * format byte, and compares and hashes the arrays by content.
 */
package com.dranotix.presence.signing.data.model.local

import com.dranotix.presence.signing.local.model.DbDeviceKey

data class DbKeyStoreSignature(
    val signature: ByteArray,
    val signedData: ByteArray,
    val key: DbDeviceKey,
    val format: Byte = ASSERTION_FORMAT
) {
    // Arrays are compared by content; format is not part of equality.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DbKeyStoreSignature

        if (!signature.contentEquals(other.signature)) return false
        if (!signedData.contentEquals(other.signedData)) return false
        // The key is compared with DbDeviceKey's own equals.
        if (key != other.key) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashes exactly the fields that equals checks, so two signatures that differ only in
        // format still hash alike.
        var result = signature.contentHashCode()
        result = 31 * result + signedData.contentHashCode()
        result = 31 * result + key.hashCode()
        return result
    }

    private companion object {
        @Deprecated(message = "This has magically appeared in GMIG. Do not delete as we could need to bring it to Self PA")
        const val ASSERTION_FORMAT: Byte = 0x01
    }
}
