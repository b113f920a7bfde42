package com.ru.stream.mtsquestionnaire.data.network.requests

import okhttp3.MediaType.Companion.toMediaType

val JSON = "application/json; charset=utf-8".toMediaType()
