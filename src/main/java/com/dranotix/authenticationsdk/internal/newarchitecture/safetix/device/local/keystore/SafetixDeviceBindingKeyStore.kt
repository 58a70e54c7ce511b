/*
 * Stores device-binding keys in the platform key store, each under the Base64 form of its key id,
 * and serves as the local data source on top of it. Creating a key runs the key pair generator,
 * reads the certificate chain for the new alias and passes the integrity token to the CMS
 * generator for signing. Signing and existence checks both go through a shared private-key lookup.
 * Every key store access loads the store first, because the provider hands out a fresh instance
 * each time. Failures come back as generic errors in BaseResult instead of thrown exceptions.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore

import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.db.DbDeviceKey
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.db.DbKeyStoreSignature
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.db.DbSignatureAlgorithm
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.db.SafetixDeviceBindingLocalDataSource
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.result.DeviceBindingError
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore.cms.CMSSignedDataGenerator
import com.dranotix.authenticationsdk.internal.newarchitecture.util.fromUUID
import com.dranotix.authenticationsdk.internal.newarchitecture.util.toBase64
import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.core.arch.domain.result.toGenericError
import com.dranotix.core.arch.domain.result.toSuccessResult

import java.io.IOException
import java.security.InvalidKeyException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.PrivateKey
import java.security.Signature
import java.security.SignatureException
import java.security.UnrecoverableEntryException
import java.security.cert.CertificateException
import java.util.UUID

internal class SafetixDeviceBindingKeyStore(
    private val cmsSignedDataGenerator: CMSSignedDataGenerator,
    private val keyPairGenerator: SafetixDeviceKeyPairGenerator,
    private val certificateChainGenerator: SafetixDeviceCertificateChainGenerator,
    private val keyStoreProvider: SafetixSystemKeyStoreProvider
) : SafetixDeviceBindingLocalDataSource {

    /**
     * Looks up the entry under the Base64 alias. A missing alias gives Success(null) rather than
     * an error, so callers must handle a null key. An entry of any other type fails the cast and
     * ends in the ClassCastException branch.
     */
    private fun getPrivateKey(deviceKeyId: ByteArray): BaseResult<PrivateKey?, DeviceBindingError> =
        try {
            with(keyStoreProvider) {
                val key = keyStore.also {
                    it.load(null)
                }.getEntry(
                    deviceKeyId.toBase64(),
                    null
                ) as KeyStore.PrivateKeyEntry?
                key?.privateKey.toSuccessResult()
            }
        } catch (e: IOException) {
            e.toGenericError()
        } catch (e: NoSuchAlgorithmException) {
            e.toGenericError()
        } catch (e: CertificateException) {
            e.toGenericError()
        } catch (e: UnrecoverableEntryException) {
            e.toGenericError()
        } catch (e: KeyStoreException) {
            e.toGenericError()
        } catch (e: ClassCastException) {
            e.toGenericError()
        }

    /**
     * Generates a new key under a random id. It returns the key record paired with the CMS
     * signature over the integrity token, and a null token is signed as empty bytes.
     */
    override fun createDeviceKey(
        challenge: ByteArray,
        signatureAlgorithm: DbSignatureAlgorithm,
        integrityToken: String?
    ): BaseResult<Pair<DbDeviceKey, ByteArray>, DeviceBindingError> {
        return try {
            val deviceKeyId = UUID.randomUUID().fromUUID()
            val keyPair = keyPairGenerator(deviceKeyId, challenge, signatureAlgorithm)
            // An error from the chain lookup returns straight out of createDeviceKey. The cast
            // only relabels the success type, which an error result does not carry.
            val certificateChain = when (val result = certificateChainGenerator(deviceKeyId)) {
                is BaseResult.SpecificError, is BaseResult.GenericError,
                is BaseResult.NetworkError ->
                    @Suppress("UNCHECKED_CAST")
                    return result as BaseResult<Pair<DbDeviceKey, ByteArray>,
                            DeviceBindingError>

                is BaseResult.Success -> result.value
            }

            // A null key pair means generation failed, and it yields a plain GenericError without
            // the CMS step.
            keyPair?.private?.let { privateKey ->
                when (val result = cmsSignedDataGenerator.sign(
                    data = integrityToken.orEmpty().toByteArray(),
                    privateKey = privateKey,
                    signatureAlgorithm = signatureAlgorithm,
                    certificateChain = certificateChain
                )) {
                    is BaseResult.SpecificError, is BaseResult.GenericError,
                    is BaseResult.NetworkError ->
                        @Suppress("UNCHECKED_CAST")
                        result as BaseResult<Pair<DbDeviceKey, ByteArray>, DeviceBindingError>

                    is BaseResult.Success -> (DbDeviceKey(
                        deviceKeyId,
                        signatureAlgorithm
                    ) to result.value).toSuccessResult()
                }
            } ?: BaseResult.GenericError()
        } catch (e: Exception) {
            // Any exception that the collaborators did not turn into a result ends here as a
            // generic error.
            e.toGenericError()
        }
    }

    /**
     * Removes the entry stored under the Base64 alias, and key store failures come back as generic
     * errors.
     */
    override fun deleteDeviceKey(deviceKeyId: ByteArray):
            BaseResult<Unit, DeviceBindingError> =
        try {
            // The key store has to be loaded before entries can be removed
            keyStoreProvider.keyStore.also {
                it.load(null)
            }.deleteEntry(
                deviceKeyId.toBase64()
            )
            Unit.toSuccessResult()
        } catch (e: KeyStoreException) {
            e.toGenericError()
        } catch (e: IOException) {
            e.toGenericError()
        } catch (e: NoSuchAlgorithmException) {
            e.toGenericError()
        } catch (e: CertificateException) {
            e.toGenericError()
        }

    /**
     * True only when the lookup succeeded and found a private key, so lookup errors count as
     * absent.
     */
    override fun doesPrivateKeyExist(deviceKeyId: ByteArray): Boolean =
        getPrivateKey(deviceKeyId).let {
            (it as? BaseResult.Success)?.value != null
        }

    /**
     * Signs the data with the stored private key, using the algorithm named by the key record. It
     * returns the signature together with the input data and the key. A missing key gives
     * GenericError, and lookup errors pass through unchanged.
     */
    override fun sign(
        key: DbDeviceKey,
        data: ByteArray
    ): BaseResult<DbKeyStoreSignature, DeviceBindingError> {
        return try {
            when (val keyResult = getPrivateKey(key.deviceKeyId)) {
                is BaseResult.SpecificError, is BaseResult.GenericError,
                is BaseResult.NetworkError ->
                    @Suppress("UNCHECKED_CAST")
                    keyResult as BaseResult<DbKeyStoreSignature, DeviceBindingError>

                is BaseResult.Success -> {
                    keyResult.value?.let { privateKey ->
                        Signature.getInstance(key.signatureAlgorithm.algorithmName).apply {
                            initSign(privateKey)
                            update(data)
                        }.sign().let { signature ->
                            DbKeyStoreSignature(signature, data, key).toSuccessResult()
                        }
                    } ?: BaseResult.GenericError()
                }
            }
        } catch (e: NoSuchAlgorithmException) {
            e.toGenericError()
        } catch (e: InvalidKeyException) {
            e.toGenericError()
        } catch (e: SignatureException) {
            e.toGenericError()
        }
    }
}
