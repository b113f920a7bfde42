/*
 * Stores each emitted set as the state's previousItems, cast unchecked to a set of strings.
 */
package app.di.data

import io.reactivex.functions.Consumer

internal class SelectedItemsConsumer<T>(private val target: AlbumsState) : Consumer<HashSet<T>> {
  override fun accept(set: HashSet<T>) {
    target.previousItems = set as Set<String>
  }
}
