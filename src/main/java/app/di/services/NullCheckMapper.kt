/*
 * Drops the list item and emits Unit as a trigger.
 */
package app.di.services

import app.ui.decoration.ListItem
import io.reactivex.functions.Function

object NullCheckMapper : Function<ListItem, Unit> {
    override fun apply(it: ListItem) = Unit
}
