/*
 * Contract whose download acts on selected items, signalling completion or failure through a
 * Completable.
 */
package app.cache.factory

import app.ui.decoration.BaseListItem
import io.reactivex.Completable

interface SelectionAction<T : BaseListItem> {

    fun download(selectedItems: List<T>): Completable

}
