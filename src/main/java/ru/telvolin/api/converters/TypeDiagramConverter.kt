/*
 * Moshi adapter that maps ContentSource enum constants to and from their exact constant names.
 */
package ru.telvolin.api.converters

import app.storage.response.ContentSource

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class TypeDiagramConverter {
    @FromJson
    fun fromJson(content: String): ContentSource {
        // Unknown or differently cased names throw IllegalArgumentException.
        return ContentSource.valueOf(content)
    }

    @ToJson
    fun toJson(type: ContentSource): String {
        return type.name
    }
}
