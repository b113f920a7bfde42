/*
 * Holds mutable app, user and platform settings, which the repository maps and sends with each
 * config and poll request.
 */
package com.ru.stream.mtsquestionnaire.data_models

data class AppData(
    var applicationId: String,
    var token: String?,
    var msisdnMain: String?,
    var msisdnSlave: String?,
    var operationSystem: String,
    var operationSystemVersion: String,
    var releaseVersion: String,
    var isDarkMode: Boolean = false
)
