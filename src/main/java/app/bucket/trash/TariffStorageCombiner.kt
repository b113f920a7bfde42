/*
 * RxJava BiFunction that joins a tariff and a storage-space response into one Pair, tariff first,
 * so combining operators can emit both as one value.
 */
package app.bucket.trash

import app.provider.limits.dao.TariffInfo
import io.reactivex.functions.BiFunction
import ru.telvolin.api.entities.response.StorageSpaceResponse

object TariffStorageCombiner :
    BiFunction<TariffInfo, StorageSpaceResponse, Pair<TariffInfo, StorageSpaceResponse>> {
    override fun apply(
        tariff: TariffInfo,
        storage: StorageSpaceResponse
    ): Pair<TariffInfo, StorageSpaceResponse> = Pair(tariff, storage)
}
