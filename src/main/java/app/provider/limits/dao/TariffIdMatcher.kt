/*
 * Rx predicate that passes only tariffs whose id equals the id given at construction.
 */
package app.provider.limits.dao

import io.reactivex.functions.Predicate
import ru.telvolin.api.entities.response.tariff.TariffResponse

class TariffIdMatcher(private val tariffId: String) : Predicate<TariffResponse.Tariff> {

    override fun test(t: TariffResponse.Tariff): Boolean {
        return t.id == tariffId
    }
}
