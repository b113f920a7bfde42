/*
 * Holds one poll decoded by Gson from the keys config_id, url, display_delay and
 * expiration_timeout.
 */
package com.ru.stream.mtsquestionnaire.data.models

import com.google.gson.annotations.SerializedName

data class PollToShow(
    @SerializedName("config_id") var id: String,
    @SerializedName("url") var url: String,
    @SerializedName("display_delay") var displayDelay: Long,
    @SerializedName("expiration_timeout") var expirationTimeout: Long,
)
