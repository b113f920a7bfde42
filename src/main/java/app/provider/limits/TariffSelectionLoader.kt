package app.provider.limits

import app.provider.limits.dao.TariffInfo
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
            .map(TariffListExtractor<TariffInfo, List<TariffListItem>>(responseAndItems))
            .apply {
                items
                    .filterIsInstance<TariffListItem>()
                    .find { (it as TariffListItem).isSelected }
                    ?.let { item ->
                        responseAndItems.first.tariffList.find { it.id == item.id }
                            ?.let { tariff ->
                                deps.deps.tariffRepository.insert(tariff)
                            }
                    }
            }
            .defaultIfEmpty(items)
            .toSingle()
    }
}
