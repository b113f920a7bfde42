package ru.telvolin.api.entities.response

import com.squareup.moshi.Json
import org.joda.time.DateTime
import ru.telvolin.api.entities.MigrationInfo

/**
 * id and phoneNumber are required. tariffInfo, webSsoInfo and migrationInfo may be absent.
 */
class UserResponse(
    @Json(name = "id") val id: String,
    @Json(name = "phoneNumber") val phoneNumber: String,
    @Json(name = "isMts") val isMts: Boolean,
    @Json(name = "isNew") val isNew: Boolean,
    @Json(name = "tariffInfo") val tariffInfo: TariffInfo?,
    @Json(name = "webSsoInfo") val webSsoInfo: WebSsoInfo?,
    @Json(name = "migrationInfo") val migrationInfo: MigrationInfo?
) {
    /**
     * features and isArchived may be null, but hasLimitViolations is required.
     */
    class TariffInfo(
        @Json(name = "id") val id: String,
        @Json(name = "name") val name: String,
        @Json(name = "isArchived") val isArchived: Boolean?,
        @Json(name = "nextWriteOffDate") val nextWriteOffDate: DateTime?,
        @Json(name = "features") val features: List<String>?,
        @Json(name = "hasLimitViolations") val hasLimitViolations: Boolean
    )
}
