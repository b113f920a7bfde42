package ru.telvolin.api.entities.requests

import com.squareup.moshi.Json

/**
 * Only tariffId is required. The other three may be null.
 */
class SetupTariffRequest(
    @Json(name = "tariffId") val tariffId: String,
    @Json(name = "bindingId") val bindingId: String?,
    @Json(name = "userId") val userId: String?,
    @Json(name = "msisdn") val msisdn: String?
)
