/*
 * Reads the certificate chain that the key store holds for a device key's Base64 alias, loading
 * the store first, and returns it as X.509 certificates. Entries of any other certificate type are
 * dropped by mapNotNull instead of causing a failure. Key store, I/O, algorithm and certificate
 * exceptions become generic errors.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore

import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.result.DeviceBindingError
import com.dranotix.authenticationsdk.internal.newarchitecture.util.toBase64
import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.core.arch.domain.result.toGenericError
import com.dranotix.core.arch.domain.result.toSuccessResult

import java.io.IOException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.cert.CertificateException
import java.security.cert.X509Certificate

internal class SafetixDeviceCertificateChainGenerator(
    private val keyStoreProvider: SafetixSystemKeyStoreProvider
) {

    operator fun invoke(deviceKeyId: ByteArray):
            BaseResult<List<X509Certificate>, DeviceBindingError> {
        return try {
            keyStoreProvider.keyStore.also {
                it.load(null)
            }.getCertificateChain(deviceKeyId.toBase64()).mapNotNull {
                it as? X509Certificate
            }.toSuccessResult()
        } catch (e: KeyStoreException) {
            e.toGenericError()
        } catch (e: IOException) {
            e.toGenericError()
        } catch (e: NoSuchAlgorithmException) {
            e.toGenericError()
        } catch (e: CertificateException) {
            e.toGenericError()
        }
    }
}
