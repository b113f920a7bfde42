/*
 * Converts an API tariff to CurrentTariff by copying its fields; hasPhotoLimit is true when any
 * limit is named photoCount, and false when limits is null.
 */
package app.provider.limits.dao

import ru.telvolin.api.entities.response.tariff.TariffResponse

class TariffMapper {

    fun map(tariff: TariffResponse.Tariff): CurrentTariff {
        val hasPhotoLimit = tariff.limits?.any { it.limit == "photoCount" } ?: false
        return CurrentTariff(tariff.id, tariff.name, tariff.size, tariff.paymentType, hasPhotoLimit)
    }
}
