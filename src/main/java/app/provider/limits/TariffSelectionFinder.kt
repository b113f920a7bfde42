/*
 * Picks the tariff to highlight from a mixed list and returns the list paired with it. It prefers
 * the selected item, then the first top-selling one, then the first tariff item. For example,
 * [header, A(topSales), B] with nothing selected gives A.
 */
package app.provider.limits

import app.ui.decoration.BaseListItem
import app.tariff.items.TariffListItem
import io.reactivex.functions.Function

class TariffSelectionFinder<T : Any, R>(
    private val deps: TariffPresenterDeps,
) : Function<List<BaseListItem>, Pair<List<BaseListItem>, TariffListItem>> {
    override fun apply(it: List<BaseListItem>): Pair<List<BaseListItem>, TariffListItem> {
        var selected = it.firstOrNull { it is TariffListItem && it.isSelected } as? TariffListItem
        if (selected == null) {
            selected = it.firstOrNull { it is TariffListItem && it.isMostbuying } as TariffListItem?
            if (selected == null) {
                // Throws NoSuchElementException when the list holds no TariffListItem at all.
                selected = it.first { it is TariffListItem } as TariffListItem
            }
        }
        return it to selected!!
    }
}
