/*
 * Base class for the JSON POST requests: subclasses add named values to one shared JSON object in
 * their init blocks and supply a URL builder, and makePostRequest then sends that object as the
 * body.
 */
package com.ru.stream.mtsquestionnaire.data.network.requests

import com.google.gson.Gson
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.internal.bind.JsonTreeWriter

import okhttp3.HttpUrl
import okhttp3.Request
import okhttp3.RequestBody

abstract class SDKRequest {
    private val body = JsonObject()
    abstract val url: HttpUrl.Builder

    fun addProperty(name: String, o: Any?) = body.add(
        name,
        Gson().run {
            // Serializes by the value's runtime class, and a null input or a null tree result both
            // become JSON null.
            when (o) {
                null -> JsonNull.INSTANCE
                else -> JsonTreeWriter().apply { o::class.java.let { adapter -> toJson(o, adapter, this) } }
                    .get()
            } ?: JsonNull.INSTANCE
        }
    )

    fun makePostRequest() = Request.Builder()
        .addHeader("X-CLIENT-dddc7560", "<client-key>")
        .post(RequestBody.create(JSON, body.toString()))
        .url(url.build())
        .build()
}
