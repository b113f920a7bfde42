/*
 * Turns move results into per-folder counts and sizes, committed in one transaction.
 */
package app.files.data

import app.files.selection.FileItem
import io.reactivex.functions.Consumer
import org.joda.time.DateTime
import ru.telvolin.api.entities.response.MoveFileResponse

class MoveResponseHandler(
    val request: MoveFilesCallable,
    private val items: List<FileItem>

) : Consumer<List<MoveFileResponse>> {

    override fun accept(list: List<MoveFileResponse>) {
        val itemMap = items.associateBy(FileItem::id)
        val moved = list.filter(MoveFileResponse::status)
        // Latest modified time among successful moves, or now when none succeeded.
        val modified = moved
            .maxByOrNull(MoveFileResponse::modified)?.modified
            ?: DateTime()

        // Destination folders gain the moved count and size; a null parentId uses an empty key.
        val sizes = moved.groupBy { it.parentId.orEmpty() }
            .mapValues {
                it.value.size to it.value.map { f ->
                    itemMap[f.contentId]?.size ?: 0L
                }.sum()
            }
            .toMutableMap()


        // Source folders lose them: moving files of 10 and 30 bytes from A to B gives B = 2 to 40
        // and A = -2 to -40.
        moved.mapNotNull { itemMap[it.contentId] }
            .groupBy(FileItem::folderId)
            .forEach { (key, value) ->
                if (key != null) {
                    val (first, second) = sizes[key] ?: 0 to 0L
                    sizes[key] = first - value.size to second - value.mapNotNull(FileItem::size).sum()
                }
            }

        request.cache.transactionRunner.runInTransaction(
            MoveFilesCommitAction(this, sizes, moved, modified)
        )
    }
}
