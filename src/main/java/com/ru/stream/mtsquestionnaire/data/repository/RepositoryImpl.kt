/*
 * Implements Repository by passing poll caching to PollsLocalStorage and remote requests to
 * SettingsService and PollService. Config and poll requests first read the mutable appData
 * property. If it is null, they report TnpsError.EmptyAppData through the error callback and make
 * no service call, so appData must be assigned before either request. Both requests deliver
 * results and errors through callbacks instead of return values.
 */
package com.ru.stream.mtsquestionnaire.data.repository

import com.ru.stream.mtsquestionnaire.data.local.PollsLocalStorage
import com.ru.stream.mtsquestionnaire.data.models.Poll
import com.ru.stream.mtsquestionnaire.data.models.PollToShow
import com.ru.stream.mtsquestionnaire.data.models.mapper.toData
import com.ru.stream.mtsquestionnaire.data.models.mapper.toDomain
import com.ru.stream.mtsquestionnaire.data.network.services.PollService
import com.ru.stream.mtsquestionnaire.data.network.services.SettingsService
import com.ru.stream.mtsquestionnaire.data_models.AppData
import com.ru.stream.mtsquestionnaire.domain.entity.ConfigEntity
import com.ru.stream.mtsquestionnaire.domain.entity.TnpsError
import com.ru.stream.mtsquestionnaire.domain.repository.Repository

internal class RepositoryImpl(
    private val cacheManager: PollsLocalStorage,
    private val settingsService: SettingsService,
    private val pollService: PollService
) : Repository {

    /**
     * Shared by getConfig and getReadyToShowPoll, and null until a caller assigns it.
     */
    override var appData: AppData? = null

    override fun cachePolls(polls: List<Poll>) {
        cacheManager.cachePolls(polls)
    }

    override fun getConfig(
        doOnSuccess: (ConfigEntity) -> Unit,
        doOnError: (TnpsError) -> Unit
    ) {
        // Copied to a local val because Kotlin cannot smart-cast a mutable property after a null
        // check; the check and the call then use the same value.
        val data = appData

        if (data != null) {
            settingsService.getConfig(
                data.toData(),
                doOnSuccess = { config ->
                    doOnSuccess(config.toDomain())
                },
                doOnError = doOnError
            )
        } else {
            doOnError(TnpsError.EmptyAppData())
        }
    }

    override fun getPolls(): MutableList<Poll> {
        // Builds a new mutable list from the cached polls, so adding or removing items does not
        // modify the list returned by cacheManager.
        return cacheManager.getPolls().toMutableList()
    }

    override fun getReadyToShowPoll(
        events: List<String>,
        params: Map<String, Any>,
        timeout: Long,
        doOnSuccess: (PollToShow) -> Unit,
        doOnError: (TnpsError) -> Unit
    ) {
        val data = appData

        if (data != null) {
            // Unlike getConfig, this passes the PollToShow result straight to the callback without
            // mapping.
            pollService.getPoll(
                data.toData(),
                events,
                params,
                timeout,
                doOnSuccess,
                doOnError
            )
        } else {
            doOnError(TnpsError.EmptyAppData())
        }
    }

    override fun removePolls() {
        cacheManager.removePolls()
    }
}
