package ru.telvolin.api.entities.response

import com.squareup.moshi.Json

/**
 * Every field is nullable, so readers must handle each one being absent.
 */
class WebSsoInfo(
    @Json(name = "profileGuid") val profileGuid: String?,
    @Json(name = "isVirtualNumber") val isVirtualNumber: Boolean?,
    @Json(name = "operatorCode") val operatorCode: Int?
)
