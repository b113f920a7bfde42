/*
 * True for items holding a checked SwitchItem; a null value gives false, and other value types
 * fail the cast.
 */
package app.di.services

import app.entities.ItemWithStatus
import app.ui.decoration.SwitchItem
import io.reactivex.functions.Function

object HasSelectedItemFilter : Function<ItemWithStatus<*, *>, Boolean> {
    override fun apply(it: ItemWithStatus<*, *>): Boolean {
        val item = it.value as SwitchItem?
        return item != null && item.isChecked
    }
}
