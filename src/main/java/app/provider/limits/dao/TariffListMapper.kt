/*
 * Stateless Rx function that unwraps a tariff response into its plain list of tariffs.
 */
package app.provider.limits.dao

import io.reactivex.functions.Function
import ru.telvolin.api.entities.response.tariff.TariffResponse

object TariffListMapper : Function<TariffResponse, List<TariffResponse.Tariff>> {

    override fun apply(t: TariffResponse): List<TariffResponse.Tariff> {
        return t.tariffList
    }
}
