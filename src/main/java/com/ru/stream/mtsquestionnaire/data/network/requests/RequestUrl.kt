/*
 * Lists the two API endpoints and turns each into an HTTPS URL builder, with scheme, host and port
 * passed through SurveyAddress, plus the endpoint path and two query parameters.
 */
package com.ru.stream.mtsquestionnaire.data.network.requests

import java.util.UUID

import okhttp3.HttpUrl

private const val queryRequestId = "request_id"

private const val querySdkInfo = "sdk_info"

private const val scheme = "https"

internal enum class RequestUrl(val url: String) {
    GET_CONFIG(url = "api/client/v1/configuration"),
    GET_POLL(url = "api/client/v1/polls");

    fun getUrl() = HttpUrl.Builder().apply {
        scheme(SurveyAddress.scheme(scheme))
        host(SurveyAddress.host("survey.example"))
        port(SurveyAddress.port(443))
        addPathSegments(url)
        // A fresh UUID on every getUrl call, so each request object that stores a builder gets its
        // own id.
        addQueryParameter(queryRequestId, UUID.randomUUID().toString())
        addQueryParameter(querySdkInfo, "android-1.0.11")
    }
}
