/*
 * Signs byte data with a private key kept in a platform key store. sign first gets the key from
 * getPrivateKey. That method loads the store from the provider and reads the entry whose alias is
 * the Base64 form of the key id. sign then runs a Signature over the data with the key's algorithm
 * name. Lookup errors are returned unchanged, and the caught security exceptions become generic
 * error results instead of being thrown.
 */
package com.dranotix.presence.signing.local

import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.core.arch.domain.result.BaseResult.GenericError
import com.dranotix.core.arch.domain.result.BaseResult.NetworkError
import com.dranotix.core.arch.domain.result.BaseResult.SpecificError
import com.dranotix.core.arch.domain.result.BaseResult.Success
import com.dranotix.core.arch.domain.result.toGenericError
import com.dranotix.core.arch.domain.result.toSuccessResult
import com.dranotix.presence.signing.data.model.local.DbKeyStoreSignature
import com.dranotix.presence.signing.data.model.local.DeviceSigningLocalDataSource
import com.dranotix.presence.signing.local.model.DbDeviceKey
import com.dranotix.presence.signing.local.result.DeviceSigningError
import com.dranotix.presence.util.toBase64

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

class DeviceBindingKeyStore(
    private val keyStoreProvider: SystemKeyStoreProvider
) : DeviceSigningLocalDataSource {

    override fun sign(
        key: DbDeviceKey,
        data: ByteArray
    ): BaseResult<DbKeyStoreSignature, DeviceSigningError> {
        return try {
            // A lookup failure comes back as an error result, not as an exception.
            val privateKey = getPrivateKey(keyId = key.id)

            when (privateKey) {
                is Success -> {
                    // A null key means no entry exists under that alias, which gives a generic
                    // error without any signing attempt.
                    privateKey.value?.let {
                        // An unknown algorithm name throws NoSuchAlgorithmException here, and the
                        // catch below turns it into a generic error.
                        val signature = Signature.getInstance(key.signatureAlgorithmName)
                        signature.initSign(it)
                        signature.update(data)
                        val signatureBytes = signature.sign()
                        // The result carries the signed data and the key alongside the signature
                        // bytes.
                        DbKeyStoreSignature(
                            signature = signatureBytes,
                            signedData = data,
                            key = key
                        ).toSuccessResult()
                    } ?: BaseResult.GenericError()
                }
                is SpecificError -> privateKey
                is GenericError -> privateKey
                is NetworkError -> privateKey
            }
        } catch (e: NoSuchAlgorithmException) {
            e.toGenericError()
        } catch (e: InvalidKeyException) {
            e.toGenericError()
        } catch (e: SignatureException) {
            e.toGenericError()
        }
    }

    private fun getPrivateKey(keyId: ByteArray): BaseResult<PrivateKey?, DeviceSigningError> {
        return try {
            val keyStore = keyStoreProvider.getKeyStore()
            // A new KeyStore instance must be loaded before its entries can be read, and null
            // loads it without a stream or password.
            keyStore.load(null)
            // If the alias holds another entry type, the cast throws ClassCastException, which is
            // caught below. A missing alias gives null instead.
            val entry =
                keyStore.getEntry(keyId.toBase64(), null) as KeyStore.PrivateKeyEntry?
            entry?.privateKey.toSuccessResult()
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
    }
}
