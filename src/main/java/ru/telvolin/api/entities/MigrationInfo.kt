package ru.telvolin.api.entities

import com.squareup.moshi.Json
import org.joda.time.DateTime

/**
 * Either timestamp may be absent and then stays null.
 */
data class MigrationInfo(
    @Json(name = "startedAt") val startedAt: DateTime? = null,
    @Json(name = "migratedAt") val migratedAt: DateTime? = null
)
