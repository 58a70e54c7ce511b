/*
 * Stand-in for the Android key store's hardware keys (a device's part), for the tests and the run
 * command: a JCA provider under the name the SDK asks for, "AndroidKeyStore", that creates EC keys
 * in software from a KeyGenParameterSpec and keeps them, each with a self-signed certificate that
 * carries the attestation challenge, in memory. install() registers it.
 */
package com.dranotix.authenticationsdk.stub

import android.security.keystore.KeyGenParameterSpec
import java.math.BigInteger
import java.security.Key
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyPairGeneratorSpi
import java.security.KeyStore
import java.security.KeyStoreSpi
import java.security.PrivateKey
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import org.bouncycastle.asn1.ASN1ObjectIdentifier
import org.bouncycastle.asn1.DEROctetString
import org.bouncycastle.asn1.x500.X500Name
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder

/**
 * Generator makes each key with the first other registered provider that offers EC, then files it
 * under the spec's alias in the shared map that Store reads, so install() must run first, and each
 * install empties the map. Unlike Android, the chain is one self-signed certificate whose
 * attestation extension carries only the raw challenge as an octet string rather than a key
 * description chained to a root. The creation date is the current time on each call, key import
 * throws, and the private keys are plain software keys.
 */
object SoftwareAndroidKeyStore {
    private const val NAME = "AndroidKeyStore"
    private val ATTESTATION_CHALLENGE = ASN1ObjectIdentifier("1.3.6.1.4.1.11129.2.1.17")
    private val entries = ConcurrentHashMap<String, KeyStore.PrivateKeyEntry>()

    /** Registers the provider afresh (a provider of an earlier class loader is replaced). */
    fun install() {
        Security.removeProvider(NAME)
        Security.addProvider(object : Provider(NAME, "1.0", "software stand-in of the Android key store") {
            init {
                put("KeyStore.$NAME", Store::class.java.name)
                put("KeyPairGenerator.EC", Generator::class.java.name)
            }
        })
        entries.clear()
    }

    class Store : KeyStoreSpi() {
        override fun engineLoad(stream: java.io.InputStream?, password: CharArray?) = Unit
        override fun engineLoad(param: KeyStore.LoadStoreParameter?) = Unit
        override fun engineGetEntry(alias: String, protParam: KeyStore.ProtectionParameter?): KeyStore.Entry? = entries[alias]
        override fun engineGetKey(alias: String, password: CharArray?): Key? = entries[alias]?.privateKey
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = entries[alias]?.certificateChain
        override fun engineGetCertificate(alias: String): Certificate? = entries[alias]?.certificate
        override fun engineGetCreationDate(alias: String): Date? = entries[alias]?.let { Date() }
        override fun engineDeleteEntry(alias: String) { entries.remove(alias) }
        override fun engineAliases(): java.util.Enumeration<String> = Collections.enumeration(entries.keys)
        override fun engineContainsAlias(alias: String) = entries.containsKey(alias)
        override fun engineSize() = entries.size
        override fun engineIsKeyEntry(alias: String) = entries.containsKey(alias)
        override fun engineIsCertificateEntry(alias: String) = false
        override fun engineGetCertificateAlias(cert: Certificate?): String? = null
        override fun engineSetKeyEntry(alias: String, key: Key?, password: CharArray?, chain: Array<out Certificate>?) =
            throw UnsupportedOperationException()
        override fun engineSetKeyEntry(alias: String, key: ByteArray?, chain: Array<out Certificate>?) =
            throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String, cert: Certificate?) = throw UnsupportedOperationException()
        override fun engineStore(stream: java.io.OutputStream?, password: CharArray?) = Unit
    }

    class Generator : KeyPairGeneratorSpi() {
        private lateinit var spec: KeyGenParameterSpec

        override fun initialize(params: AlgorithmParameterSpec, random: SecureRandom?) {
            spec = params as KeyGenParameterSpec
        }

        override fun initialize(keysize: Int, random: SecureRandom?) = throw UnsupportedOperationException()

        override fun generateKeyPair(): KeyPair {
            val software = Security.getProviders().first { it.name != NAME && it.getService("KeyPairGenerator", "EC") != null }
            val keyPair = KeyPairGenerator.getInstance("EC", software)
                .apply { initialize(spec.algorithmParameterSpec) }
                .generateKeyPair()
            val subject = X500Name("CN=Software device key")
            val now = System.currentTimeMillis()
            val holder = JcaX509v3CertificateBuilder(
                subject, BigInteger.valueOf(now), Date(now), Date(now + 365L * 24 * 3600 * 1000), subject, keyPair.public
            ).apply {
                spec.attestationChallenge?.let { addExtension(ATTESTATION_CHALLENGE, false, DEROctetString(it)) }
            }.build(JcaContentSignerBuilder("SHA256withECDSA").build(keyPair.private))
            val certificate = JcaX509CertificateConverter().getCertificate(holder)
            entries[spec.keystoreAlias] = KeyStore.PrivateKeyEntry(keyPair.private as PrivateKey, arrayOf(certificate))
            return keyPair
        }
    }
}
