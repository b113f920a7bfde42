/*
 * Chooses the title stream. When the flag is true, it uses the view model's selected title.
 * Otherwise it maps the tracker's content state through SearchTitleMapper.
 */
package app.files.search

import io.reactivex.Observable
import io.reactivex.functions.Function
import ru.telvolin.twomem.features.files.search.FilesSearchViewModel

class SearchResultsSwitcher(private val owner: FilesSearchViewModel) : Function<Boolean, Observable<String>> {

  override fun apply(t: Boolean): Observable<String> {
    return when {
      t -> {
        owner.createSelectedTitle()
      }
      else -> {
        owner.contentTracker.contentState().map(SearchTitleMapper(owner))
      }
    }
  }
}
