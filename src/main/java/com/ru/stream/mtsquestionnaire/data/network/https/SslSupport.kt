/*
 * Holds one process-wide trust manager and a matching socket factory. Both stay null until an
 * initialize overload runs, and each call replaces both.
 */
package com.ru.stream.mtsquestionnaire.data.network.https

import android.content.Context

import com.ru.stream.mtsquestionnaire.R

import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager

object SslSupport {

    var sslSocketFactory: SSLSocketFactory? = null

    var trustManager: X509TrustManager? = null

    private val certMap = mapOf(
        "winCA" to R.raw.winca,
        "mtsRoot" to R.raw.class2root,
        "gosu" to R.raw.gosu,
        "tls" to R.raw.tls_external,
    )

    /**
     * Builds the combined trust manager from the four bundled certificate resources, then derives
     * the socket factory from it.
     */
    fun initialize(context: Context) {
        val selfSignedCerts = ComboTrustManagerImpl.createCertificateMap(certMap, context)
        trustManager = ComboTrustManagerImpl(selfSignedCerts)
        sslSocketFactory = ComboTrustManagerImpl.getSslSocketFactory(trustManager!!)
    }

    fun initialize(x509TrustManager: X509TrustManager) {
        trustManager = x509TrustManager
        sslSocketFactory = ComboTrustManagerImpl.getSslSocketFactory(x509TrustManager)
    }
}
