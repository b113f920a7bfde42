/*
 * Contract for storing, observing, updating and clearing the locally kept current tariff.
 */
package app.provider.limits.dao

import io.reactivex.Maybe

interface CurrentTariffDao {
    fun observe(): Maybe<CurrentTariff>
    fun save(tariffInfo: CurrentTariff)
    fun update(tariffInfo: CurrentTariff)
    fun clear()
}
