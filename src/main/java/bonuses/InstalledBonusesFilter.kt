package bonuses

import io.reactivex.functions.Function
import model.BonusesApp
import more.MoreViewModel

/** Бонусы, приложения которых [isInstalled] на устройстве. */
class InstalledBonusesFilter(private val viewModel: MoreViewModel, private val isInstalled: (BonusesApp) -> Boolean) :
    Function<List<BonusesApp>, List<BonusesApp>> {

    /**
     * Keeps the input order. An empty list gives an empty list.
     */
    override fun apply(bonuses: List<BonusesApp>): List<BonusesApp> = bonuses.filter(isInstalled)
}
