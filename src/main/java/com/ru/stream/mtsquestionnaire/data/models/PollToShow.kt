package com.ru.stream.mtsquestionnaire.data.models

import lb.b_2

data class PollToShow(
    @b_2("config_id") var id: String,
    @b_2("url") var url: String,
    @b_2("display_delay") var displayDelay: Long,
    @b_2("expiration_timeout") var expirationTimeout: Long,
)
