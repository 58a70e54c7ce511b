/*
 * Generates signing key pairs inside the named platform key store, one per device key id, stored
 * under its Base64 alias. The key spec fixes a sign-only purpose, the algorithm's curve and
 * digest, and the attestation challenge. As a result, the certificate chain the store builds for
 * the new key carries that challenge.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore

import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties

import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.db.DbSignatureAlgorithm
import com.dranotix.authenticationsdk.internal.newarchitecture.util.toBase64

import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.spec.ECGenParameterSpec

internal class SafetixDeviceKeyPairGenerator(
    private val keyStoreProvider: SafetixSystemKeyStoreProvider
) {

    /**
     * Below API 30 the builder is returned unchanged. On API 30 and above, a timeout of 0 is set,
     * with strong biometric or device credential as the allowed authenticators.
     */
    private fun KeyGenParameterSpec.Builder.addUserAuthenticationParameters() = apply {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            this.setUserAuthenticationParameters(
                0,
                KeyProperties.AUTH_BIOMETRIC_STRONG or
                        KeyProperties.AUTH_DEVICE_CREDENTIAL
            )
        }
    }

    /**
     * Creates a new key pair, given the [deviceKeyId] and with the specified
     * [challenge] and [signatureAlgorithm].
     *
     */
    operator fun invoke(
        deviceKeyId: ByteArray,
        challenge: ByteArray,
        signatureAlgorithm: DbSignatureAlgorithm
    ): KeyPair? {
        return try {
            KeyPairGenerator.getInstance(
                signatureAlgorithm.encryptionAlgorithm,
                keyStoreProvider.keyStoreName
            ).apply {
                initialize(
                    KeyGenParameterSpec.Builder(
                        deviceKeyId.toBase64(),
                        KeyProperties.PURPOSE_SIGN
                    ).setAlgorithmParameterSpec(ECGenParameterSpec(signatureAlgorithm.curve))
                        .setUserAuthenticationRequired(false)
                        .setAttestationChallenge(challenge)
                        .setDigests(signatureAlgorithm.digestAlgorithm)
                        .addUserAuthenticationParameters()
                        .build()
                )
            }.generateKeyPair()
        } catch (e: Exception) {
            // Every failure, including an unsupported algorithm or a rejected spec, is reported as
            // null, which callers treat as a failed generation.
            null
        }
    }
}
