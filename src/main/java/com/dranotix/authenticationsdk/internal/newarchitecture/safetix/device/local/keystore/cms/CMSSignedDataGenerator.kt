package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore.cms

import cd.c_2

import cm0.a_2

import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.db.DbSignatureAlgorithm
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.result.DeviceBindingError
import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.core.arch.domain.result.toGenericError
import com.dranotix.core.arch.domain.result.toSuccessResult

import cs.b

import java.security.PrivateKey
import java.security.cert.X509Certificate

import jc.h_2

import o1.a2_2

import qg.r_2

import t6.e0_2

import xl0.d_2
import xl0.g_2

/**
 * Signs data with privateKey and returns the encoded bytes; every failure comes back as an error
 * result rather than an exception.
 */
internal class CMSSignedDataGenerator {
    fun sign(
        data: ByteArray,
        privateKey: PrivateKey,
        signatureAlgorithm: DbSignatureAlgorithm,
        certificateChain: List<X509Certificate>
    ): BaseResult<ByteArray, DeviceBindingError> {
        // certificateChain must not be empty: index 0 throws on an empty list, and that exception
        // ends up as a generic error here.
        return try {
            val signer: a_2 = c_2(signatureAlgorithm.algorithmName, 7)
                .d(privateKey)

            val digestCalculatorProviderBuilder = h_2()
            digestCalculatorProviderBuilder.a = dm0.a_2(b(3))
            val digestCalculatorProvider = cd.l_2(digestCalculatorProviderBuilder)

            // The first certificate of the chain identifies the signer
            val certificateHolder = wl0.a_2(certificateChain[0])
            val algorithmNameGenerator = g_2()
            val signerInfoGeneratorBuilder = e0_2(19)
            signerInfoGeneratorBuilder.c = x8.h_2(digestCalculatorProvider, algorithmNameGenerator)
            val signerInfoGenerator: xl0.h_2 = signerInfoGeneratorBuilder.g(
                signer,
                certificateHolder
            )

            val generator = d_2()
            // The signer info must be registered before generation, since it is built from the
            // signer and the first certificate.
            generator.d.add(signerInfoGenerator)
            // The whole chain is added, not just the signing certificate.
            generator.a(r_2(certificateChain))

            val cmsData = generator.b(a2_2(data))
            val encoded = cmsData.a.j()
            encoded.toSuccessResult()
        } catch (e: Exception) {
            // Any exception from building or signing becomes a generic error carrying its message.
            e.toGenericError()
        }
    }
}
