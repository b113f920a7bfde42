package ru.telvolin.api.converters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

import org.joda.time.DateTime

class JsonDateTimeConverter {
    @FromJson
    fun fromJson(input: String?): DateTime? {
        // All-digit input is read as epoch time; any other text falls back to DateTime.parse.
        return input?.toLongOrNull(10)?.let {
            val timestamp = DateTime(it)
            // A year this early means the number was given in seconds, not milliseconds
            if (timestamp.chronology.year().get(timestamp.millis) <= 1971L) {
                DateTime(1000 * it)
            } else {
                timestamp
            }
        } ?: input?.let { DateTime.parse(it) }
    }

    @ToJson
    fun toJson(input: DateTime?): Long? {
        // Always written as milliseconds, so a value read as seconds does not round-trip
        // unchanged.
        return input?.millis
    }
}
