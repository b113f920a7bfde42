package com.ru.stream.mtsquestionnaire.data.network.https

import android.net.http.SslCertificate
import java.security.cert.CertificateException
import java.security.cert.X509Certificate

/** Проверка сертификата сервера доверенными сертификатами SDK */
internal interface CertificateChecker {

    /**
     * For Java callers this chain overload declares no CertificateException. The SslCertificate
     * overloads do.
     */
    fun checkCertificate(certChain: Array<X509Certificate>, authType: String): CheckResult

    @Throws(CertificateException::class)
    fun checkCertificate(sslCertificate: SslCertificate): CheckResult

    @Throws(CertificateException::class)
    fun checkCertificate(sslCertificate: SslCertificate, authType: String): CheckResult
}
