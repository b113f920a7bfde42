package ru.telvolin.api.entities.response.tariff

import com.squareup.moshi.Json
import java.math.BigDecimal
import org.joda.time.DateTime

class TariffResponse(
    @Json(name = "tariffList") val tariffList: List<Tariff>
) {
    /**
     * Moshi has no built-in adapters for BigDecimal or Joda DateTime. Adapters for both must be
     * registered, or creating the adapter for this type fails.
     */
    class Tariff(
        @Json(name = "id") val id: String,
        @Json(name = "name") val name: String,
        @Json(name = "nameTranslit") val nameTranslit: String?,
        @Json(name = "size") val size: Long,
        @Json(name = "paymentType") val paymentType: String,
        @Json(name = "price") val price: BigDecimal,
        @Json(name = "features") val features: List<String>?,
        @Json(name = "flags") val flags: List<String>?,
        @Json(name = "limits") val limits: List<Limit>?,
        @Json(name = "nextWriteOffDate") val nextWriteOffDate: DateTime?
    )

    class Limit(
        @Json(name = "limit") val limit: String,
        @Json(name = "value") val value: Long
    )
}
