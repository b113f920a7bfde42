package app.files.search

import io.reactivex.Observable
import io.reactivex.functions.Function

class SearchResultsSwitcher(private val owner: FilesSelectionFragment) : Function<Boolean, Observable<String>> {

  override fun apply(t: Boolean): Observable<String> {
    return when {
      t -> {
        owner.createSelectedTitle()
      }
      else -> {
        owner.contentTracker.observeState().map(SearchTitleMapper(owner))
      }
    }
  }
}
