package ru.telvolin.twomem.features.more

import app.di.providers.ResourcesProvider
import app.ui.callback.MenuListItem
import app.ui.items.SelectableItem
import ru.telvolin.twomem.R

/** Пункты меню экрана "Ещё". */
class MoreMenuFactory(private val resources: ResourcesProvider) {

    /** Периоды проверки новых фото и видео; id пункта - период из PushSettings.localMediaPeriod. */
    fun createPeriodMenu(): ArrayList<SelectableItem> = arrayListOf(
        MenuListItem(0, null, resources.getFormattedString(R.string.once_a_week)),
        MenuListItem(1, null, resources.getFormattedString(R.string.once_a_month)),
        MenuListItem(2, null, resources.getFormattedString(R.string.once_a_quarter)),
        MenuListItem(-2, null, resources.getFormattedString(R.string.once_a_15_minutes))
    )
}
