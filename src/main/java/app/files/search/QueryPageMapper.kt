/*
 * Wraps one DAO result list into a Page for the range from..to, together with the total match
 * count for the query.
 */
package app.files.search

import io.reactivex.functions.Function
import ru.telvolin.api.entities.Page

class QueryPageMapper(
  private val pager: FilesSearchContentTracker,
  private val from: Int,
  private val to: Int,
  private val query: String
) : Function<List<FileSearchItem>, Page<FileSearchItem>> {

  override fun apply(t: List<FileSearchItem>): Page<FileSearchItem> {
    // An empty list skips the count query and reports 0 in total.
    val count = if (t.isEmpty()) 0 else pager.filesRepository.fileDao.countMatches(query)
    return Page(
      from,
      to,
      count,
      null,
      t
    )
  }
}
