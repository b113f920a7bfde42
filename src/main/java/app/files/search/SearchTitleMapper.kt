package app.files.search

import io.reactivex.functions.Function
import ru.telvolin.twomem.R
import app.paging.PageListBase
import app.paging.PageState

class SearchTitleMapper(private val owner: FilesSelectionFragment) : Function<PageListBase, String> {

  override fun apply(t: PageListBase): String {
    val query = owner.contentTracker.query
    return when {
      query.isNullOrBlank() -> {
        owner.getString(R.string.contacts_search_title_start_search)
      }
      t is PageState -> {
        owner.getString(R.string.contacts_search_title_result, t.page.totalCount)
      }
      else -> {
        owner.getString(R.string.contacts_search_title_result, 0)
      }
    }
  }
}
