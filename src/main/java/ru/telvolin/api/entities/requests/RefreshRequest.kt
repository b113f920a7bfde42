package ru.telvolin.api.entities.requests

import com.squareup.moshi.Json

/**
 * Запрос на обновление токена доступа.
 */
class RefreshRequest(
    @Json(name = "refreshToken") val refreshToken: String
)
