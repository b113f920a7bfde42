/*
 * Turns the paging state into a screen state, looking at the tracker's current query first.
 */
package app.files.search

import io.reactivex.functions.Function
import ru.telvolin.twomem.features.content.state.ContentState as ScreenState
import ru.telvolin.twomem.features.files.search.FilesSearchViewModel
import app.paging.EmptyState
import app.paging.ErrorState
import app.paging.InProcess
import app.paging.PageListBase

class SearchStateMapper(private val owner: FilesSearchViewModel) : Function<PageListBase, ScreenState> {

  override fun apply(t: PageListBase): ScreenState {
    val query = owner.contentTracker.query
    return when {
      // A blank query or a load in progress shows the empty start screen, even if earlier results
      // exist.
      query.isNullOrBlank() || t == InProcess -> {
        ScreenState.EMPTY_SCREEN
      }
      // An error is shown the same way as no matches.
      t is EmptyState || t is ErrorState -> {
        ScreenState.EMPTY_RESULT
      }
      else -> {
        ScreenState.CONTENT
      }
    }
  }
}
