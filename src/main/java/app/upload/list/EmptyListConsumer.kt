/*
 * Shows the empty state when an emitted list has no items. Values that are not lists throw
 * ClassCastException.
 */
package app.upload.list

import io.reactivex.functions.Consumer

class EmptyListConsumer<T>(private val presenter: UploadsViewModel) : Consumer<T> {

    override fun accept(t: T) {
        if ((t as List<*>).isEmpty()) presenter.showEmptyState(0, null)
    }
}
