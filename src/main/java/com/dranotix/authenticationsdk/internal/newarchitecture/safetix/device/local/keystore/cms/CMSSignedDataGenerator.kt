/*
 * Produces a BouncyCastle CMS SignedData encoding over a byte array, signed with a caller-supplied
 * private key, algorithm name and certificate chain. The single sign method builds a content
 * signer, wraps it in signer info tied to the leading certificate, attaches the whole chain and
 * encodes the result. Any exception along the way becomes a generic error instead of escaping,
 * including an empty chain, which throws on the first-element lookup.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore.cms

import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.db.DbSignatureAlgorithm
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.result.DeviceBindingError
import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.core.arch.domain.result.toGenericError
import com.dranotix.core.arch.domain.result.toSuccessResult
import java.security.PrivateKey
import java.security.cert.X509Certificate
import org.bouncycastle.cert.jcajce.JcaCertStore
import org.bouncycastle.cert.jcajce.JcaX509CertificateHolder
import org.bouncycastle.cms.CMSProcessableByteArray
import org.bouncycastle.cms.SignerInfoGenerator
import org.bouncycastle.cms.jcajce.JcaSignerInfoGeneratorBuilder
import org.bouncycastle.operator.ContentSigner
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder
import org.bouncycastle.operator.jcajce.JcaDigestCalculatorProviderBuilder
import org.bouncycastle.cms.CMSSignedDataGenerator as BcCMSSignedDataGenerator

internal class CMSSignedDataGenerator {
    fun sign(
        data: ByteArray,
        privateKey: PrivateKey,
        signatureAlgorithm: DbSignatureAlgorithm,
        certificateChain: List<X509Certificate>
    ): BaseResult<ByteArray, DeviceBindingError> {
        return try {
            // algorithmName must be a JCA signature name that fits the key type; a mismatched or
            // unknown name throws here and lands in the catch.
            val signer: ContentSigner = JcaContentSignerBuilder(signatureAlgorithm.algorithmName)
                .build(privateKey)

            val digestCalculatorProvider = JcaDigestCalculatorProviderBuilder().build()

            // The first certificate of the chain identifies the signer
            val certificateHolder = JcaX509CertificateHolder(certificateChain[0])
            val signerInfoGenerator: SignerInfoGenerator = JcaSignerInfoGeneratorBuilder(digestCalculatorProvider)
                .build(signer, certificateHolder)

            val generator = BcCMSSignedDataGenerator()
            generator.addSignerInfoGenerator(signerInfoGenerator)
            // Every certificate in the list is embedded, so a verifier can rebuild the chain from
            // the output alone.
            generator.addCertificates(JcaCertStore(certificateChain))

            // The single-argument generate does not encapsulate the content, so the output is a
            // detached signature and a verifier must be given the original data separately.
            val cmsData = generator.generate(CMSProcessableByteArray(data))
            val encoded = cmsData.encoded
            encoded.toSuccessResult()
        } catch (e: Exception) {
            e.toGenericError()
        }
    }
}
