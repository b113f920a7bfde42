/*
 * Domain config made of two Long timing values, mapped from the settings service response.
 */
package com.ru.stream.mtsquestionnaire.domain.entity

data class ConfigEntity(
    var eventRegistrationTimeout: Long,
    var requestInterval: Long
)
