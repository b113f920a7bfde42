/*
 * Builds the search title: a prompt to start while the query is blank, otherwise the result count.
 */
package app.files.search

import io.reactivex.functions.Function
import ru.telvolin.twomem.R
import app.paging.PageListBase
import app.paging.PageState
import ru.telvolin.twomem.features.files.search.FilesSearchViewModel

class SearchTitleMapper(private val owner: FilesSearchViewModel) : Function<PageListBase, String> {

  override fun apply(t: PageListBase): String {
    val query = owner.contentTracker.query
    return when {
      query.isNullOrBlank() -> {
        owner.getFormattedString(R.string.contacts_search_title_start_search)
      }
      // Only a page state carries totalCount; every other state reports 0 results.
      t is PageState -> {
        owner.getFormattedString(R.string.contacts_search_title_result, t.page.totalCount)
      }
      else -> {
        owner.getFormattedString(R.string.contacts_search_title_result, 0)
      }
    }
  }
}
