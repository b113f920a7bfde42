/*
 * Converts values between layers: the external AppData is copied field by field into the
 * data-layer AppData, a Config becomes a domain ConfigEntity, and an error description becomes a
 * TnpsError.
 */
package com.ru.stream.mtsquestionnaire.data.models.mapper

import com.ru.stream.mtsquestionnaire.data.models.AppData
import com.ru.stream.mtsquestionnaire.data.models.Config
import com.ru.stream.mtsquestionnaire.domain.entity.ConfigEntity
import com.ru.stream.mtsquestionnaire.domain.entity.TnpsError

internal fun com.ru.stream.mtsquestionnaire.data_models.AppData.toData() = AppData(
    applicationId = applicationId,
    token = token,
    msisdnMain = msisdnMain,
    msisdnSlave = msisdnSlave,
    operationSystem = operationSystem,
    operationSystemVersion = operationSystemVersion,
    releaseVersion = releaseVersion,
    isDarkMode = isDarkMode
)

internal fun Config.toDomain() = ConfigEntity(
    eventRegistrationTimeout = eventRegistrationTimeout,
    requestInterval = requestInterval
)

/**
 * Substrings are checked in order and are case-sensitive, so the first match wins. Null, blank or
 * unmatched text gives Unknown. For example, "ConnectException: Failed to connect to host" yields
 * NotConnected.
 */
internal fun getErrorBy(description: String?): TnpsError =
    description?.takeIf { it.isNotBlank() }?.let {
        when {
            it.contains("Failed to connect") -> TnpsError.NotConnected()
            it.contains("Unable to resolve host") -> TnpsError.UnknownHost()
            it.contains("connect timed out") -> TnpsError.Timeout()
            else -> TnpsError.Unknown()
        }
    } ?: TnpsError.Unknown()
