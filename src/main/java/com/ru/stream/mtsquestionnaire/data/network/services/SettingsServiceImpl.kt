/*
 * Implements the configuration fetch by posting a ConfigRequest through a new NetworkService and
 * parsing the reply into ConfigResponse. A null parse result or a missing config yields
 * ParserError, and network failures reach doOnError unchanged.
 */
package com.ru.stream.mtsquestionnaire.data.network.services

import com.ru.stream.mtsquestionnaire.common.TnpsLogger
import com.ru.stream.mtsquestionnaire.data.models.AppData
import com.ru.stream.mtsquestionnaire.data.models.Config
import com.ru.stream.mtsquestionnaire.data.network.common.ResponseParser
import com.ru.stream.mtsquestionnaire.data.network.requests.ConfigRequest
import com.ru.stream.mtsquestionnaire.data.network.responses.ConfigResponse
import com.ru.stream.mtsquestionnaire.domain.entity.TnpsError

internal class SettingsServiceImpl(val logger: TnpsLogger?) : SettingsService {
    override fun getConfig(
        appData: AppData,
        doOnSuccess: (Config) -> Unit,
        doOnError: (TnpsError) -> Unit,
    ) {
        // No timeout is passed, so the default of 0 applies and OkHttp sets no call timeout, and
        // the callbacks fire on an OkHttp thread.
        NetworkService(logger = logger).execute(
            request = ConfigRequest(appData).makePostRequest(),
            onResponse = {
                ResponseParser()
                    .parseResponse(response = it, aClass = ConfigResponse::class.java)
                    ?.config
                    ?.run { doOnSuccess(this) } ?: doOnError(TnpsError.ParserError())
            },
            onFailure = doOnError)
    }
}
