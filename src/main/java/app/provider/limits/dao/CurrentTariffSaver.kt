/*
 * Rx consumer that converts each received tariff with the repository's mapper and writes it
 * through the tariff DAO's update call.
 */
package app.provider.limits.dao

import io.reactivex.functions.Consumer
import ru.telvolin.api.entities.response.tariff.TariffResponse

class CurrentTariffSaver(private val repository: TariffRepository) : Consumer<TariffResponse.Tariff> {

    override fun accept(t: TariffResponse.Tariff) {
        repository.tariffDao.update(repository.tariffMapper.map(t))
    }
}
