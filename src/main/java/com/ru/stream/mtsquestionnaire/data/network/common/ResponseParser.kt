package com.ru.stream.mtsquestionnaire.data.network.common

import kb.g_2

import nh.f0_2

internal class ResponseParser {

    fun <V> parseResponse(response: f0_2, clazz: Class<V>): V? =
        runCatching {
            response.g?.g()?.let { g_2().b(it, clazz) }
        }.getOrNull()
}
