/*
 * Pages file search results for the query pushed into searchQuery. For each requested range, it
 * queries the file DAO again whenever the query changes and settles. It wraps the rows in a Page
 * and maps them to list items. The init block installs a label builder on the mapper that reads
 * the current query at mapping time, so the highlight follows the latest query.
 */
package app.files.search

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import kotlin.math.max
import ru.telvolin.api.entities.Page
import app.entities.files.FileEntity
import app.ui.decoration.BaseListItem
import app.paging.mapper.PageMapper
import app.di.providers.TextFormatter
import app.files.data.FileRepository
import ru.telvolin.twomem.features.files.folder.FilePreview
import app.di.factories.FolderItemMapper
import app.paging.ContentTracker

class FilesSearchContentTracker(
  val filesRepository: FileRepository,
  textFormatter: TextFormatter,
  filePreviewMapper: FolderItemMapper
) : ContentTracker<FileSearchItem>() {

  val searchQuery = BehaviorSubject.create<String>()

  val query: String?
    get() = searchQuery.value

  private val pageMapper: PageMapper<FileEntity, FilePreview> =
    PageMapper(filePreviewMapper)

  /**
   * queryIndex is treated as 1-based and clamped at 0. For example, queryIndex 3 with query "ab"
   * highlights name positions 2 to 4.
   */
  init {
    // Highlights the part of the file name that matched the query.
    filePreviewMapper.customLabel = { item: FileEntity ->
      item as FileSearchItem
      val contentIndex = max(item.queryIndex - 1, 0)
      val queryLength = query?.length ?: 0

      val start = contentIndex
      val end = contentIndex + queryLength

      textFormatter.highlight(item.name, start, end)
    }
  }

  override fun withContent(page: Page<out FileSearchItem>): Page<BaseListItem> {
    return pageMapper.transform(page)
  }

  override fun trackPart(from: Int, to: Int): Observable<Page<FileSearchItem>> {
    return searchQuery
      .distinctUntilChanged()
      .debounce(QueryDebounceSelector.instance)
      .switchMap { query: String ->
        val observable = if (query.isBlank()) {
          // A blank query gives an empty list without touching the DAO.
          Observable.just(emptyList<FileSearchItem>())
        } else {
          // The DAO gets offset from and limit to - from; for example, range 20..40 asks for 20
          // rows from offset 20.
          filesRepository.fileDao.findByQuery(query, from, to - from)
        }
        observable
          .distinctUntilChanged()
          .map(QueryPageMapper(this, from, to, query))
      }
  }
}
