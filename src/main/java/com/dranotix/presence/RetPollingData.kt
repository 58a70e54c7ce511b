/*
 * Holds the data for a rotating PDF417 barcode as a closed set of three variants. Each variant
 * fixes its own barcodeType in the superclass constructor, so callers can either branch on the
 * subtype or read barcodeType directly. Signed and Encrypted carry key material as byte arrays, so
 * they replace the data-class equals and hashCode with versions that compare array contents.
 * Default carries nullable identifiers and a clock function instead.
 */
package com.dranotix.presence

import java.util.Date

/**
 * token is nullable here only because Default allows null; Signed and Encrypted narrow it to
 * String through their overrides.
 */
sealed class RetPollingData(
    open val token: String?,
    open val bitmapWidth: Int,
    open val bitmapHeight: Int,
    val barcodeType: BarcodeType
) {

    /**
     * Paired with BarcodeType.Pdf417.Rotating.SignedAndEncrypted; unlike Encrypted, it also holds
     * a deviceKey, which takes part in equality.
     */
    data class Signed(
        override val token: String,
        val eventKey: String,
        val devicePublicKey: ByteArray,
        val devicePublicKeySignature: ByteArray,
        val deviceKey: DeviceKey,
        override val bitmapWidth: Int,
        override val bitmapHeight: Int
    ) : RetPollingData(
        token, bitmapWidth, bitmapHeight,
        BarcodeType.Pdf417.Rotating.SignedAndEncrypted
    ) {

        /**
         * The generated equals would compare arrays by reference, so two instances built from
         * equal but separate key arrays would differ; contentEquals compares them element by
         * element. barcodeType is skipped because the exact class check already fixes it.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as Signed

            if (bitmapWidth != other.bitmapWidth) return false
            if (bitmapHeight != other.bitmapHeight) return false
            if (token != other.token) return false
            if (eventKey != other.eventKey) return false
            if (!devicePublicKey.contentEquals(other.devicePublicKey)) return false
            if (!devicePublicKeySignature.contentEquals(other.devicePublicKeySignature)) return false
            if (deviceKey != other.deviceKey) return false

            return true
        }

        /**
         * Must stay consistent with equals: every field compared there is mixed in, arrays via
         * contentHashCode, using the usual 31 multiplier; Int overflow simply wraps.
         */
        override fun hashCode(): Int {
            var result = bitmapWidth
            result = 31 * result + bitmapHeight
            result = 31 * result + token.hashCode()
            result = 31 * result + eventKey.hashCode()
            result = 31 * result + devicePublicKey.contentHashCode()
            result = 31 * result + devicePublicKeySignature.contentHashCode()
            result = 31 * result + deviceKey.hashCode()
            return result
        }
    }

    /**
     * Same as Signed without deviceKey; its equals and hashCode follow the same content-based
     * pattern and must be edited together when a field is added.
     */
    data class Encrypted(
        override val token: String,
        val eventKey: String,
        val devicePublicKey: ByteArray,
        val devicePublicKeySignature: ByteArray,
        override val bitmapWidth: Int,
        override val bitmapHeight: Int
    ) : RetPollingData(
        token, bitmapWidth, bitmapHeight,
        BarcodeType.Pdf417.Rotating.Encrypted
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as Encrypted

            if (bitmapWidth != other.bitmapWidth) return false
            if (bitmapHeight != other.bitmapHeight) return false
            if (token != other.token) return false
            if (eventKey != other.eventKey) return false
            if (!devicePublicKey.contentEquals(other.devicePublicKey)) return false
            if (!devicePublicKeySignature.contentEquals(other.devicePublicKeySignature)) return false

            return true
        }

        override fun hashCode(): Int {
            var result = bitmapWidth
            result = 31 * result + bitmapHeight
            result = 31 * result + token.hashCode()
            result = 31 * result + eventKey.hashCode()
            result = 31 * result + devicePublicKey.contentHashCode()
            result = 31 * result + devicePublicKeySignature.contentHashCode()
            return result
        }
    }

    /**
     * Keeps the generated equals and hashCode, which suit its String fields but compare
     * getCurrentTime with the function object's own equals. For a lambda that is identity, so two
     * instances holding separately created lambdas are unequal.
     */
    data class Default(
        override val token: String?,
        val customerKey: String?,
        val eventKey: String?,
        override val bitmapWidth: Int,
        override val bitmapHeight: Int,
        val getCurrentTime: () -> Date
    ) : RetPollingData(
        token, bitmapWidth, bitmapHeight,
        BarcodeType.Pdf417.Rotating.Default
    )
}
