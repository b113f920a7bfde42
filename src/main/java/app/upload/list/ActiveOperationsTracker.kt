/*
 * Exposes the whole upload queue as a sectioned list: it observes operations of every status
 * through the repository and maps each emission with UploadSectionsMapper, which reads back this
 * tracker's comparator, title cache, resources and preview mapper.
 */
package app.upload.list

import app.di.providers.ResourcesProvider
import app.ui.decoration.BaseListItem
import io.reactivex.Observable
import app.service.wrapper.UploadRepository
import ru.telvolin.twomem.R

class ActiveOperationsTracker(
    private val repository: UploadRepository,
    val resourcesProvider: ResourcesProvider,
    val previewMapper: UploadPreviewMapper
) {

    val sectionsComparator = Comparator<Int> { sectionRes1, sectionRes2 ->
        sectionWeight(sectionRes1).compareTo(sectionWeight(sectionRes2))
    }

    /**
     * Errors sort first, then contacts, then files. Any other resource, such as media files, gets
     * weight 3 and sorts last.
     */
    private fun sectionWeight(sectionRes: Int): Int {
        return when (sectionRes) {
            R.string.error_uploads -> 0
            R.string.title_contacts -> 1
            R.string.files -> 2
            else -> 3
        }
    }

    // resolved section titles, keyed by their string resource
    val sectionTitles = mutableMapOf<Int, String>()


    /** Операции очереди загрузки всех статусов, разбитые на разделы. */
    fun trackOperations(): Observable<List<BaseListItem>> =
        repository.observeUpdates(listOf("enqueue", "process", "pause", "fail", "success", "cancel"), Int.MAX_VALUE)
            .map(UploadSectionsMapper(this))
}
