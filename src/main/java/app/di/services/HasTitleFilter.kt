/*
 * Predicate passing only items whose wrapped value is not null.
 */
package app.di.services

import app.entities.ItemWithStatus
import io.reactivex.functions.Predicate

object HasTitleFilter : Predicate<ItemWithStatus<*, *>> {
    override fun test(it: ItemWithStatus<*, *>) = it.value != null
}
