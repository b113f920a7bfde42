package app.files.search

import io.reactivex.functions.Function
import ru.telvolin.twomem.features.core.presenter.ScreenState
import app.paging.EmptyState
import ru.telvolin.twomem.features.paging.ErrorState
import app.paging.InProcessState
import app.paging.PageListBase

class SearchStateMapper(private val owner: FilesSelectionFragment) : Function<PageListBase, ScreenState> {

  override fun apply(t: PageListBase): ScreenState {
    val query = owner.contentTracker.query
    return when {
      query.isNullOrBlank() || t == InProcessState -> {
        ScreenState.EMPTY_SCREEN
      }
      t is EmptyState || t is ErrorState -> {
        ScreenState.EMPTY_RESULT
      }
      else -> {
        ScreenState.CONTENT
      }
    }
  }
}
