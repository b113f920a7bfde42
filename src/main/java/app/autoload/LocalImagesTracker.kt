/*
 * Tracks device images for auto-load: queryCursor watches the external images MediaStore table,
 * getContent loads items added after the stored images mark, oldest first, and onContentDelivered
 * moves that mark forward.
 */
package app.autoload

import android.content.ContentResolver
import android.database.Cursor
import android.provider.MediaStore
import app.gallery.model.MediaItem2
import app.data.store.MediaRepository
import io.reactivex.Observable

class LocalImagesTracker(
    private val autoLoadRepository: AutoLoadRepository,
    private val mediaRepository: MediaRepository,
    private val contentResolver: ContentResolver
) : ContentTracker<List<MediaItem2>>() {
    override fun onContentDelivered(content: List<MediaItem2>) {
        // Creation time is turned from millis into seconds, so 12345678 becomes 12345; if the list
        // keeps getContent's ascending order, the last item is the newest, and an empty list saves
        // nothing.
        content
            .map { it.created.millis / 1000 }
            .lastOrNull()
            ?.let { autoLoadRepository.saveImagesLoadSince(it) }
    }

    override fun queryCursor(): Cursor? = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)

    override fun getContent(): Observable<List<MediaItem2>> {
        return Observable.fromCallable {
            mediaRepository.getItems(
                mediaRepository.buildSelection(
                    orderBy = "date_added ASC",
                    where = """
                date_added>${autoLoadRepository.imagesLoadSince}
                AND media_type=
                    ${MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE}
            """
                )
            )
        }
    }
}
