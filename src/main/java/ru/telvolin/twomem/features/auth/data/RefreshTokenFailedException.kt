package ru.telvolin.twomem.features.auth.data

import java.io.IOException

/** Токен доступа обновить не удалось: нужна повторная авторизация. */
class RefreshTokenFailedException(cause: Throwable? = null) : IOException("Refresh token failed", cause)
