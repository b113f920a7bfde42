/*
 * Implements the poll fetch by posting a PollRequest through a new NetworkService that uses the
 * given timeout in seconds. The reply is parsed into PollResponse, and a null parse result or a
 * missing poll triggers ParserError, while transport failures pass straight to doOnError.
 */
package com.ru.stream.mtsquestionnaire.data.network.services

import com.ru.stream.mtsquestionnaire.common.TnpsLogger
import com.ru.stream.mtsquestionnaire.data.models.AppData
import com.ru.stream.mtsquestionnaire.data.models.PollToShow
import com.ru.stream.mtsquestionnaire.data.network.common.ResponseParser
import com.ru.stream.mtsquestionnaire.data.network.requests.PollRequest
import com.ru.stream.mtsquestionnaire.data.network.responses.PollResponse
import com.ru.stream.mtsquestionnaire.domain.entity.TnpsError

internal class PollServiceImpl(val logger: TnpsLogger?) : PollService {

    override fun getPoll(
        appData: AppData,
        events: List<String>,
        params: Map<String, Any>,
        timeOut: Long,
        doOnSuccess: (PollToShow) -> Unit,
        doOnError: (TnpsError) -> Unit,
    ) {
        // Callbacks run on an OkHttp dispatcher thread, not the caller's thread, and because
        // doOnSuccess returns Unit the elvis branch fires only on null.
        NetworkService(logger, timeOut).execute(
            request = PollRequest(appData = appData, events = events, params = params).makePostRequest(),
            onResponse = {
                ResponseParser()
                    .parseResponse(response = it, aClass = PollResponse::class.java)
                    ?.poll
                    ?.run { doOnSuccess(this) } ?: doOnError(TnpsError.ParserError())
            },
            onFailure = doOnError
        )
    }
}
