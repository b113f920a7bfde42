/*
 * Fetches a ready poll and configuration through success and error callbacks, and stores the poll
 * list. getPolls returns a mutable list that callers edit and then pass back to cachePolls.
 */
package com.ru.stream.mtsquestionnaire.domain.repository

import com.ru.stream.mtsquestionnaire.data.models.Poll
import com.ru.stream.mtsquestionnaire.data.models.PollToShow
import com.ru.stream.mtsquestionnaire.data_models.AppData
import com.ru.stream.mtsquestionnaire.domain.entity.ConfigEntity
import com.ru.stream.mtsquestionnaire.domain.entity.TnpsError

internal interface Repository {
    var appData: AppData?

    fun getReadyToShowPoll(
        events: List<String>,
        params: Map<String, Any>,
        timeOut: Long,
        onSuccess: (PollToShow) -> Unit,
        onError: (TnpsError) -> Unit
    )

    fun getConfig(onSuccess: (ConfigEntity) -> Unit, onError: (TnpsError) -> Unit)

    fun getPolls() : MutableList<Poll>

    fun cachePolls(polls: List<Poll>)

    fun removePolls()
}
