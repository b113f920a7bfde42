package ru.telvolin.api.entities.response

import com.squareup.moshi.Json

/**
 * Токены сессии, выданные сервером после входа или обновления токена.
 */
class AuthResponse(
    @Json(name = "accessToken") val accessToken: String,
    @Json(name = "refreshToken") val refreshToken: String,
    @Json(name = "tokenType") val tokenType: String
)
