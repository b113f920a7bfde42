package ru.telvolin.twomem.features.options

import androidx.recyclerview.widget.RecyclerView
import app.tariff.items.TariffListItem
import listitems.PlainItem
import ru.telvolin.twomem.R
import tariff.OptionsPresenter

/** Модель экрана опций (так её зовёт экран) */
val OptionsFragment.presenter: OptionsPresenter
    get() = viewModel

/**
 * This passes through to the presenter's flag.
 */
val OptionsFragment.isPrimaryMode: Boolean
    get() = presenter.isPrimaryMode

/** Выбор тарифа в строке тарифов */
class TariffsSelectionDelegate(private val presenter: OptionsPresenter) : (TariffListItem) -> Unit {
    override fun invoke(tariff: TariffListItem) = presenter.selectTariff(tariff)
}

/** «Выбранные опции»: список прокручивается к возможностям выбранного тарифа */
class ShowSelectedOptionsButtonDelegate(private val fragment: OptionsFragment) : () -> Unit {
    override fun invoke() {
        val list = fragment.findCachedView(R.id.optionRecycler) as RecyclerView
        // Before the first list arrives the items are null, and nothing happens.
        val items = fragment.adapter.value.items ?: return
        val first = items.indexOfFirst { it is PlainItem }
        // If there is no PlainItem, the list does not scroll.
        if (first >= 0) list.scrollToPosition(first)
    }
}

/** «Подключить»: выбранный тариф проверяется и подключается */
class ActivateOptionButtonDelegate(private val fragment: OptionsFragment) : () -> Unit {
    override fun invoke() = fragment.presenter.activateSelected()
}
