/*
 * Checks server certificates against a supplied trust manager and reports a CheckResult instead of
 * throwing. An Android SslCertificate is rebuilt as an X509Certificate from its saved bundle. It
 * is then checked as a one-element chain through the array overload.
 */
package com.ru.stream.mtsquestionnaire.data.network.https

import android.net.http.SslCertificate

import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate

import javax.net.ssl.X509TrustManager

internal class CertificateCheckerImpl(private val trustManager: X509TrustManager) : CertificateChecker {

    /**
     * Any throwable from the trust manager becomes Invalid carrying that error, not just a
     * CertificateException.
     */
    override fun checkCertificate(certChain: Array<X509Certificate>, authType: String): CheckResult =
        runCatching {
            trustManager.checkServerTrusted(certChain, authType)
            CheckResult.Valid
        }.getOrElse { error ->
            CheckResult.Invalid(reason = error)
        }

    @Throws(CertificateException::class)
    override fun checkCertificate(sslCertificate: SslCertificate): CheckResult =
        checkCertificate(sslCertificate, DEFAULT_AUTH_TYPE)

    @Throws(CertificateException::class)
    override fun checkCertificate(sslCertificate: SslCertificate, authType: String): CheckResult {
        // The certificate is parsed outside runCatching, so errors from this step reach the
        // caller. A missing bundle entry also makes the factory fail here.
        val x509CertificateBytes = SslCertificate.saveState(sslCertificate)
            .getByteArray(X509_CERT)
        val x509Certificate = CertificateFactory.getInstance(ComboTrustManagerImpl.X509_FACTORY_TYPE)
            .generateCertificate(x509CertificateBytes?.inputStream()) as X509Certificate
        return checkCertificate(arrayOf(x509Certificate), authType)
    }

    companion object {
        const val DEFAULT_AUTH_TYPE = "RSA"
        const val X509_CERT = "x509-certificate"
    }
}
