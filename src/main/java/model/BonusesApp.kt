package model

import com.squareup.moshi.Json

/** Приложение-партнёр, за установку которого тариф даёт бонус */
class BonusesApp(
    @Json(name = "name") val name: String,
    @Json(name = "androidPackageId") val androidPackageId: String
)
