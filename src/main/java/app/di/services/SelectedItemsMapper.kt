/*
 * Collects the BaseListItem values wrapped in ItemWithStatus elements, in array order; other
 * elements, null values and other value types are skipped.
 */
package app.di.services

import app.entities.ItemWithStatus
import app.ui.decoration.BaseListItem
import io.reactivex.functions.Function

object SelectedItemsMapper : Function<Array<Any>, List<BaseListItem>> {
    override fun apply(it: Array<Any>): List<BaseListItem> = buildList {
        it.forEach {
            (it as? ItemWithStatus<*, *>)
                ?.value
                ?.let { item -> if (item is BaseListItem) add(item) }
        }
    }
}
