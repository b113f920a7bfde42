package com.ru.stream.mtsquestionnaire.data.network.requests

import okhttp3.HttpUrl

/**
 * Адрес сервиса опросов. По умолчанию запросы идут на адрес из кода ([RequestUrl]); системное свойство
 * `tnps.surveyUrl` (например, `http://127.0.0.1:8081/`) направляет их на другой адрес, например на стенд на этой машине.
 */
internal object SurveyAddress {

    const val PROPERTY = "tnps.surveyUrl"

    /**
     * The property is read on every access, so a change takes effect on the next call. A malformed
     * value makes HttpUrl.get throw.
     */
    private val override: HttpUrl?
        get() = System.getProperty(PROPERTY)?.let { HttpUrl.get(it) }

    fun scheme(default: String): String = override?.scheme() ?: default

    fun host(default: String): String = override?.host() ?: default

    /**
     * An override without an explicit port gives the scheme default, 80 or 443.
     */
    fun port(default: Int): Int = override?.port() ?: default
}
