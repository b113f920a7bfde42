/*
 * Turns a tariff response into list items. It loads the user via getUser(true), maps user and
 * response into a (response, items) pair with TariffItemsMapper, then hands the pair to
 * TariffSelectionLoader, which yields the final list.
 */
package app.provider.limits

import app.tariff.items.TariffListItem
import app.user.model.UserEntity
import io.reactivex.Single
import io.reactivex.functions.Function
import ru.telvolin.api.entities.response.tariff.TariffResponse

class TariffLoader(
    val deps: TariffPresenterDeps,
) : Function<TariffResponse, Single<List<TariffListItem>>> {
    override fun apply(tariff: TariffResponse): Single<List<TariffListItem>> =
        deps.userRepository.getUser(true)
            .map(TariffItemsMapper<UserEntity, Pair<TariffResponse, List<TariffListItem>>>(this, tariff))
            .flatMap(TariffSelectionLoader(this))
}
