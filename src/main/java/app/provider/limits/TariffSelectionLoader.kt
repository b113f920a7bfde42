/*
 * Finishes the tariff load by requesting the current tariff from the repository. That value is
 * discarded in favour of the mapped items, and the same items are emitted when the request
 * completes empty, so the list passes through either way.
 */
package app.provider.limits

import app.provider.limits.dao.CurrentTariff
import app.provider.limits.dao.CurrentTariffSaver
import app.tariff.items.TariffListItem
import io.reactivex.Single
import io.reactivex.functions.Function
import ru.telvolin.api.entities.response.tariff.TariffResponse

class TariffSelectionLoader(
    private val deps: TariffLoader,
) : Function<Pair<TariffResponse, List<TariffListItem>>, Single<List<TariffListItem>>> {
    override fun apply(responseAndItems: Pair<TariffResponse, List<TariffListItem>>): Single<List<TariffListItem>> {
        val items = responseAndItems.second
        return deps.deps.tariffRepository.getCurrentTariff()
            .map(TariffListExtractor<CurrentTariff, List<TariffListItem>>(responseAndItems))
            .apply {
                items
                    .filterIsInstance<TariffListItem>()
                    .find { (it as TariffListItem).isSelected }
                    ?.let { item ->
                        responseAndItems.first.tariffList.find { it.id == item.id }
                            ?.let { tariff ->
                                CurrentTariffSaver(deps.deps.tariffRepository).accept(tariff)
                            }
                    }
            }
            .defaultIfEmpty(items)
            .toSingle()
    }
}
