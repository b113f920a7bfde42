package app.provider.limits.dao

import io.reactivex.functions.Function
import app.storage.response.LimitResponse

class StorageDataFetcher(private val repository: TariffRepository) : Function<LimitResponse, Any> {

    override fun apply(t: LimitResponse): Any {
        return repository.tariffApi.getTariffList()
    }
}
