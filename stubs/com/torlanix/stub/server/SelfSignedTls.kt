// Part of the stand-in shop server (see ShopServer): the app calls its servers over https only, so
// the stand-in serves TLS with a certificate made for 127.0.0.1 when the process first starts a
// server, and makes this process trust it through the JDK's trust-store settings, which the app's
// OkHttp clients read (TrustManagerFactory.init(null)) when they are built.
package com.torlanix.stub.server

import org.bouncycastle.asn1.ASN1EncodableVector
import org.bouncycastle.asn1.ASN1Encoding
import org.bouncycastle.asn1.ASN1Integer
import org.bouncycastle.asn1.DERBitString
import org.bouncycastle.asn1.DEROctetString
import org.bouncycastle.asn1.DERSequence
import org.bouncycastle.asn1.x500.X500Name
import org.bouncycastle.asn1.x509.AlgorithmIdentifier
import org.bouncycastle.asn1.x509.Extension
import org.bouncycastle.asn1.x509.Extensions
import org.bouncycastle.asn1.x509.GeneralName
import org.bouncycastle.asn1.x509.GeneralNames
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo
import org.bouncycastle.asn1.x509.Time
import org.bouncycastle.asn1.x509.V3TBSCertificateGenerator
import org.bouncycastle.asn1.x9.X9ObjectIdentifiers
import java.io.ByteArrayInputStream
import java.io.File
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.Signature
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.util.Date
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext

class SelfSignedTls private constructor() {
    val certificate: X509Certificate
    val serverContext: SSLContext

    init {
        val keyPair = KeyPairGenerator.getInstance("EC").apply { initialize(256) }.generateKeyPair()
        val now = System.currentTimeMillis()
        val name = X500Name("CN=127.0.0.1")
        val signatureAlgorithm = AlgorithmIdentifier(X9ObjectIdentifiers.ecdsa_with_SHA256)
        val tbs = V3TBSCertificateGenerator().apply {
            setSerialNumber(ASN1Integer(now))
            setIssuer(name)
            setSubject(name)
            setStartDate(Time(Date(now - DAY)))
            setEndDate(Time(Date(now + 30 * DAY)))
            setSubjectPublicKeyInfo(SubjectPublicKeyInfo.getInstance(keyPair.public.encoded))
            setSignature(signatureAlgorithm)
            val names = GeneralNames(arrayOf(GeneralName(GeneralName.iPAddress, "127.0.0.1"), GeneralName(GeneralName.dNSName, "localhost")))
            setExtensions(Extensions(Extension(Extension.subjectAlternativeName, false, DEROctetString(names))))
        }.generateTBSCertificate()
        val signature = Signature.getInstance("SHA256withECDSA").run {
            initSign(keyPair.private)
            update(tbs.getEncoded(ASN1Encoding.DER))
            sign()
        }
        val certificateDer = DERSequence(ASN1EncodableVector().apply {
            add(tbs)
            add(signatureAlgorithm)
            add(DERBitString(signature))
        }).getEncoded(ASN1Encoding.DER)
        certificate = CertificateFactory.getInstance("X.509")
            .generateCertificate(ByteArrayInputStream(certificateDer)) as X509Certificate

        val keyStore = KeyStore.getInstance("PKCS12").apply {
            load(null, null)
            setKeyEntry("shop-server", keyPair.private, PASSWORD, arrayOf(certificate))
        }
        // The process's own TLS provider (under Robolectric that is Conscrypt, ahead of the JDK's).
        val keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(keyStore, PASSWORD) }.keyManagers
        serverContext = SSLContext.getInstance("TLS").apply { init(keyManagers, null, null) }

        // The trust store that the process's TrustManagerFactory reads from now on.
        val trustStore = KeyStore.getInstance("PKCS12").apply {
            load(null, null)
            setCertificateEntry("shop-server", certificate)
        }
        val file = File.createTempFile("shop-server-trust", ".p12").apply { deleteOnExit() }
        file.outputStream().use { trustStore.store(it, PASSWORD) }
        System.setProperty("javax.net.ssl.trustStore", file.absolutePath)
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
        System.setProperty("javax.net.ssl.trustStorePassword", String(PASSWORD))
    }

    companion object {
        private const val DAY = 24L * 60 * 60 * 1000
        private val PASSWORD = "shop-server".toCharArray()
        private var instance: SelfSignedTls? = null

        @Synchronized
        fun get(): SelfSignedTls = instance ?: SelfSignedTls().also { instance = it }
    }
}
