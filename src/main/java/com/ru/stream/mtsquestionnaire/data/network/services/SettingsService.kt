/*
 * Contract for fetching the configuration from app data, with the result or a TnpsError delivered
 * through callbacks.
 */
package com.ru.stream.mtsquestionnaire.data.network.services

import com.ru.stream.mtsquestionnaire.data.models.AppData
import com.ru.stream.mtsquestionnaire.data.models.Config
import com.ru.stream.mtsquestionnaire.domain.entity.TnpsError

internal interface SettingsService {

    fun getConfig(
        appData: AppData,
        doOnSuccess: (Config) -> Unit,
        doOnError: (TnpsError) -> Unit,
    )
}
