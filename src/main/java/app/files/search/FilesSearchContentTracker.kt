package app.files.search

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import kotlin.math.max
import ru.telvolin.api.entities.Page
import ru.telvolin.api.entities.files.IFileEntity
import ru.telvolin.twomem.common.presentation.ui.adapters.BaseListItem
import app.paging.mapper.PageMapper
import app.di.providers.TextFormatter
import ru.telvolin.twomem.features.files.data.FilesRepository
import ru.telvolin.twomem.features.files.folder.FilePreview
import ru.telvolin.twomem.features.files.folder.FilePreviewMapper
import ru.telvolin.twomem.features.paging.ContentTracker

class FilesSearchContentTracker(
  val filesRepository: FilesRepository,
  textFormatter: TextFormatter,
  filePreviewMapper: FilePreviewMapper
) : ContentTracker<FileSearchItem>() {

  private val querySubject = BehaviorSubject.create<String>()

  val query: String?
    get() = querySubject.value

  private val pageMapper: PageMapper<IFileEntity, FilePreview> =
    PageMapper(filePreviewMapper)

  init {
    // Highlights the part of the file name that matched the query.
    filePreviewMapper.customLabel = { item: IFileEntity ->
      item as FileSearchItem
      val contentIndex = max(item.queryIndex - 1, 0)
      val queryLength = query?.length ?: 0

      val start = contentIndex
      val end = contentIndex + queryLength

      textFormatter.highlight(item.name, start, end)
    }
  }

  override fun withContent(page: Page<FileSearchItem>): Page<BaseListItem> {
    return pageMapper.transform(page)
  }

  override fun trackPart(from: Int, to: Int): Observable<Page<FileSearchItem>> {
    return querySubject
      .distinctUntilChanged()
      .debounce(QueryDebounceSelector.instance)
      .switchMap { query: String ->
        val observable = if (query.isBlank()) {
          Observable.just(emptyList<FileSearchItem>())
        } else {
          filesRepository.dataSource.findByQuery(query, from, to - from)
        }
        observable
          .distinctUntilChanged()
          .map(QueryPageMapper(this, from, to, query))
      }
  }
}
