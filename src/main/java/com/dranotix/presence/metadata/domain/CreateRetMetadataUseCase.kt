/*
 * Builds RetMetadata for one timestamp. The caller's key binding data is wrapped in a
 * DeviceKeyBinding stamped with that timestamp. An event TOTP is computed from the hex event key
 * at the same timestamp, and the result is tagged with RET_FORMAT.
 */
package com.dranotix.presence.metadata.domain

import com.dranotix.presence.metadata.domain.model.DeviceKeyBinding
import com.dranotix.presence.metadata.domain.model.RetMetadata
import com.dranotix.presence.totp.TOTP

class CreateRetMetadataUseCase {

    @OptIn(ExperimentalStdlibApi::class)
    operator fun invoke(
        timestamp: Int,
        eventKey: String,
        deviceKeyBindingData: DeviceKeyBindingData
    ): RetMetadata {

        val keyBinding = DeviceKeyBinding(
            timestamp,
            deviceKeyBindingData.publicKey,
            deviceKeyBindingData.publicKeySignature,
            deviceKeyBindingData.assertion,
            deviceKeyBindingData.format
        )
        val retMetadata = RetMetadata(
            timestamp,
            TOTP(eventKey.hexToByteArray()).generate(timestamp, false).toInt(),
            RET_FORMAT,
            keyBinding
        )
        return retMetadata
    }

    /**
     * format defaults to ASSERTION_FORMAT, which is 1, when the caller omits it; assertion may be
     * null.
     */
    data class DeviceKeyBindingData(
        val publicKey: ByteArray,
        val publicKeySignature: ByteArray,
        val assertion: ByteArray?,
        val format: Byte = ASSERTION_FORMAT
    ) {
        // Arrays are compared by content
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as DeviceKeyBindingData

            if (!publicKey.contentEquals(other.publicKey)) return false
            if (!publicKeySignature.contentEquals(other.publicKeySignature)) return false
            // Two null assertions count as equal, while a null assertion against a non-null one
            // does not.
            if (assertion != null) {
                if (other.assertion == null) return false
                if (!assertion.contentEquals(other.assertion)) return false
            } else if (other.assertion != null) return false
            return format == other.format
        }

        /**
         * Hashes the same four fields that equals compares, so equal instances hash alike; a null
         * assertion contributes 0.
         */
        override fun hashCode(): Int {
            var result = publicKey.contentHashCode()
            result = 31 * result + publicKeySignature.contentHashCode()
            result = 31 * result + (assertion?.contentHashCode() ?: 0)
            result = 31 * result + format
            return result
        }

        private companion object {
            @Suppress("MemberVisibilityCanBePrivate")
            const val ASSERTION_FORMAT: Byte = 1
        }
    }

    private companion object {
        private const val RET_FORMAT: Byte = 2
    }
}
