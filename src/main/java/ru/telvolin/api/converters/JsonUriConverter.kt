package ru.telvolin.api.converters

import android.net.Uri

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

/**
 * Moshi adapter: a Uri travels in JSON as a plain string.
 */
class JsonUriConverter {
    @FromJson
    fun fromJson(value: String): Uri {
        return Uri.parse(value)
    }

    @ToJson
    fun toJson(value: Uri): String {
        return value.toString()
    }
}
