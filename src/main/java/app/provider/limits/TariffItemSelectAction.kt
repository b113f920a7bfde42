/*
 * Function object that forwards a chosen tariff item to the onItemSelected method of the
 * fragment's view model.
 */
package app.provider.limits

import app.tariff.items.TariffListItem
import ru.telvolin.twomem.features.tariff.TariffChoiceFragment

class TariffItemSelectAction(private val fragment: TariffChoiceFragment) : (TariffListItem) -> Unit {
    override fun invoke(item: TariffListItem) {
        fragment.viewModel.onItemSelected(item)
    }
}
