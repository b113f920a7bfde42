/*
 * Contract for fetching a poll to show from app data, event names and parameters, with the result
 * delivered through success or error callbacks.
 */
package com.ru.stream.mtsquestionnaire.data.network.services

import com.ru.stream.mtsquestionnaire.data.models.AppData
import com.ru.stream.mtsquestionnaire.data.models.PollToShow
import com.ru.stream.mtsquestionnaire.domain.entity.TnpsError

internal interface PollService {

    fun getPoll(
        appData: AppData,
        events: List<String>,
        params: Map<String, Any>,
        timeOut: Long,
        doOnSuccess: (PollToShow) -> Unit,
        doOnError: (TnpsError) -> Unit,
    )
}
