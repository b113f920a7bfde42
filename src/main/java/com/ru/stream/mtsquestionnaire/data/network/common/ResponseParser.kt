/*
 * Reads an OkHttp response body as text and maps it with Gson to the given class, giving null on
 * any failure.
 */
package com.ru.stream.mtsquestionnaire.data.network.common

import com.google.gson.Gson

import okhttp3.Response

internal class ResponseParser {

    fun <V> parseResponse(response: Response, aClass: Class<V>): V? =
        runCatching {
            response.body()?.string()?.let { Gson().fromJson(it, aClass) }
        }.getOrNull()
}
