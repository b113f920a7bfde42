/*
 * Gson model for two numeric settings: an event registration timeout and a request interval.
 */
package com.ru.stream.mtsquestionnaire.data.models

import com.google.gson.annotations.SerializedName

internal data class Config(
    @SerializedName("event_registration_timeout") var eventRegistrationTimeout: Long,
    @SerializedName("request_interval") var requestInterval: Long
)
