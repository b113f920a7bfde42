/*
 * Rx comparer that treats two optional albums as the same when their names match; two empty values
 * match, while an empty and a named album do not.
 */
package app.di.data

import app.di.providers.Optional
import io.reactivex.functions.BiPredicate

internal class SameAlbumPredicate : BiPredicate<Optional<PhoneAlbum>, Optional<PhoneAlbum>> {
  override fun test(t1: Optional<PhoneAlbum>, t2: Optional<PhoneAlbum>): Boolean {
    return t1.value?.name == t2.value?.name
  }

  companion object {
    val instance = SameAlbumPredicate()
  }
}
