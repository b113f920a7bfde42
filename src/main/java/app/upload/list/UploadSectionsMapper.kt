/*
 * Converts a queue snapshot into display rows. Operations are grouped by section string resource,
 * and the groups are ordered by the tracker's comparator. Each group becomes a section header
 * followed by its previews.
 */
package app.upload.list

import app.ui.decoration.BaseListItem
import app.upload.UploadOperation
import io.reactivex.functions.Function
import ru.telvolin.twomem.R

internal class UploadSectionsMapper(
    private val tracker: ActiveOperationsTracker
) : Function<List<UploadOperation>, List<BaseListItem>> {

    /**
     * Groups operations into sorted sections, each led by its title and an uploaded counter,
     * and flattens them into one list of items.
     * */
    override fun apply(it: List<UploadOperation>): List<BaseListItem> {
        val sections = it.groupBy {
            when {
                // Status wins over type, so a failed image lands in the error section rather than
                // media files.
                it.status == "fail" -> R.string.error_uploads
                else -> when (it.contentType) {
                    "image" -> R.string.media_files
                    "video" -> R.string.media_files
                    "contact" -> R.string.title_contacts
                    else -> R.string.files
                }
            }
        }.toSortedMap(tracker.sectionsComparator)

        return sections.flatMap { item ->
            val isContacts = item.key == R.string.title_contacts

            val allItems = mutableListOf<BaseListItem>()

            val title = item.key.let {
                // Each title is resolved once per resource and cached in the tracker, and later
                // emissions reuse it.
                tracker.sectionTitles.getOrPut(it) { tracker.resourcesProvider.getFormattedString(it) }
            }
            // Contacts get an empty counter. In any other section, for example, 2 successes out of
            // 5 operations formats item_upload_count with 2 and 5.
            val progress = if (isContacts) "" else {
                item.value.filter { it.status == "success" }.size.let {
                    tracker.resourcesProvider.getFormattedString(R.string.item_upload_count, it, item.value.size)
                }
            }
            allItems += UploadSection(title, progress)

            allItems += item.value.map(tracker.previewMapper::transform)

            allItems
        }
    }
}
