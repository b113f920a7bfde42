/*
 * Trusts a chain if either a key store built from the given self-signed certificates or the
 * platform default store accepts it. Both trust managers are built once, at construction. The
 * companion parses raw resources into a named certificate map and wraps any trust manager in a TLS
 * socket factory.
 */
package com.ru.stream.mtsquestionnaire.data.network.https

import android.content.Context

import java.security.KeyStore
import java.security.cert.Certificate
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.util.LinkedHashMap

import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

internal class ComboTrustManagerImpl(selfSignedCerts: Map<String, Certificate>) : X509TrustManager {

    companion object {
        const val SSL_PROTOCOL = "TLS"
        const val X509_FACTORY_TYPE = "X.509"

        /**
         * Each raw resource id is parsed as one X.509 certificate. LinkedHashMap keeps the input
         * order.
         */
        fun createCertificateMap(
            rawMap: Map<String, Int>, context: Context
        ): Map<String, Certificate> {
            val certificateFactory = CertificateFactory.getInstance(X509_FACTORY_TYPE)
            return LinkedHashMap<String, Certificate>().apply {
                rawMap.forEach { (certName, certRes) ->
                    val cert = context.resources.openRawResource(certRes)
                    val certificate = certificateFactory.generateCertificate(cert)
                    put(certName, certificate)
                }
            }
        }

        /**
         * Null key managers and a null random source leave those to the provider's defaults; only
         * trust is customized.
         */
        fun getSslSocketFactory(trustManager: X509TrustManager): SSLSocketFactory =
            SSLContext.getInstance(SSL_PROTOCOL)
                .apply { init(null, arrayOf(trustManager), null) }
                .socketFactory
    }

    /**
     * Passing a null KeyStore loads the system trust anchors. first() throws if no X509 manager is
     * returned.
     */
    private val defaultTm = run {
        TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            .apply { init(null as KeyStore?) }
            .trustManagers
            .mapNotNull { it as? X509TrustManager }
            .first()
    }

    /**
     * An empty in-memory store gets each certificate under its map name, so only these act as
     * anchors here.
     */
    private val customTm = run {
        val trustStore = KeyStore.getInstance(KeyStore.getDefaultType())
            .apply { load(null, null) }
        selfSignedCerts.forEach { (name, certificate) ->
            trustStore.setCertificateEntry(name, certificate)
        }
        TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            .apply { init(trustStore) }
            .trustManagers
            .mapNotNull { it as? X509TrustManager }
            .first()
    }

    @Throws(CertificateException::class)
    override fun checkClientTrusted(chain: Array<out X509Certificate>, authType: String) {
        try {
            customTm.checkClientTrusted(chain, authType)
        } catch (e: CertificateException) {
            defaultTm.checkClientTrusted(chain, authType)
        }
    }

    @Throws(CertificateException::class)
    override fun checkServerTrusted(chain: Array<out X509Certificate>, authType: String) {
        try {
            customTm.checkServerTrusted(chain, authType)
        } catch (e: CertificateException) {
            defaultTm.checkServerTrusted(chain, authType)
        }
    }

    /**
     * Issuers from both managers are joined, custom first, without removing duplicates.
     */
    override fun getAcceptedIssuers(): Array<X509Certificate> =
        customTm.acceptedIssuers + defaultTm.acceptedIssuers
}
