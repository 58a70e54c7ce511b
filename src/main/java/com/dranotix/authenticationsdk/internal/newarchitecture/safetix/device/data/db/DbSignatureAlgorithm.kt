/*
 * Maps each supported signature algorithm to the parameters used to create and describe a key: a
 * COSE identifier, a curve name, and Android Keystore key-algorithm and digest constants. ES256 is
 * the only entry. Lookups run by COSE identifier or by the domain algorithm name, and toName maps
 * back to that name.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.db

import android.security.keystore.KeyProperties
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.DeviceKey

internal enum class DbSignatureAlgorithm(
    val algorithmName: String,
    val coseAlgorithmIdentifier: Int,
    val curve: String,
    val encryptionAlgorithm: String,
    val digestAlgorithm: String,
) {
    ES256(
        algorithmName = DeviceKey.SignatureAlgorithmName.SHA256withECDSA.algorithmName,
        coseAlgorithmIdentifier = -7,
        curve = "secp256r1",
        encryptionAlgorithm = KeyProperties.KEY_ALGORITHM_EC,
        digestAlgorithm = KeyProperties.DIGEST_SHA256,
    );

    companion object {
        /**
         * This lookup returns null for an unknown identifier: -7 yields ES256, and any other value
         * yields null.
         */
        fun fromCoseAlgorithmIdentifier(coseAlgorithmIdentifier: Int): DbSignatureAlgorithm? =
            entries.firstOrNull { it.coseAlgorithmIdentifier == coseAlgorithmIdentifier }

        fun fromName(signatureAlgorithmName: DeviceKey.SignatureAlgorithmName): DbSignatureAlgorithm =
            when (signatureAlgorithmName) {
                DeviceKey.SignatureAlgorithmName.SHA256withECDSA -> ES256
            }
    }

    fun toName(): DeviceKey.SignatureAlgorithmName = when (this) {
        ES256 -> DeviceKey.SignatureAlgorithmName.SHA256withECDSA
    }
}
