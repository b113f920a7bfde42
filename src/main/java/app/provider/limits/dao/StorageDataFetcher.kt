/*
 * Rx function for a flatMap step that ignores the limit response it receives and requests the
 * tariff list from the repository's tariff API.
 */
package app.provider.limits.dao

import io.reactivex.Single
import io.reactivex.functions.Function
import app.storage.response.LimitResponse
import ru.telvolin.api.entities.response.tariff.TariffResponse

class StorageDataFetcher(private val repository: TariffRepository) : Function<LimitResponse, Single<TariffResponse>> {

    override fun apply(t: LimitResponse): Single<TariffResponse> {
        return repository.tariffApi.getTariffList()
    }
}
