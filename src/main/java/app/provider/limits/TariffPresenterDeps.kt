/*
 * Bundles the item factory and the tariff and user repositories that TariffLoader,
 * TariffItemsMapper and TariffSelectionLoader reach through.
 */
package app.provider.limits

import app.provider.limits.dao.TariffRepository
import app.feature.user.dao.UserRepository

class TariffPresenterDeps(
    val tariffItemFactory: TariffItemFactory,
    val tariffRepository: TariffRepository,
    val userRepository: UserRepository,
)
