/*
 * Videos follow the same scheme: a change to the MediaStore video table leads to a query for items
 * added after the stored videos mark, and the last delivered item's creation second becomes the
 * new mark. Nothing is loaded while BlockScreenFactory reports video unavailable.
 */
package app.autoload

import android.content.ContentResolver
import android.database.Cursor
import android.provider.MediaStore
import app.block.BlockScreenFactory
import app.gallery.model.MediaItem2
import app.data.store.MediaRepository
import io.reactivex.Observable

class LocalVideosTracker(
    private val autoLoadRepository: AutoLoadRepository,
    private val mediaRepository: MediaRepository,
    private val contentResolver: ContentResolver,
    private val blockFeatureUseCase: BlockScreenFactory
) : ContentTracker<List<MediaItem2>>() {
    override fun onContentDelivered(content: List<MediaItem2>) {
        // Only the last item's creation time, in seconds, is saved; an empty list leaves the mark
        // unchanged.
        content
            .map { it.created.millis / 1000 }
            .lastOrNull()
            ?.let { autoLoadRepository.saveVideosLoadSince(it) }
    }

    override fun queryCursor(): Cursor? = contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, null)

    override fun getContent(): Observable<List<MediaItem2>> {
        return Observable.fromCallable {
            if (blockFeatureUseCase.isVideoAvailable()) {
                // Selects videos strictly newer than the saved mark whose duration column is at
                // most 1800000, oldest first.
                mediaRepository.getItems(
                    mediaRepository.buildSelection(
                        orderBy = "date_added ASC",
                        where = """
                date_added>${autoLoadRepository.videosLoadSince}
                AND ${MediaStore.Files.FileColumns.MEDIA_TYPE}=
                    ${MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO}
                AND ${MediaStore.Video.Media.DURATION}<=1800000
            """
                    )
                )
            } else {
                // An empty list is still emitted; if it is delivered, it leaves the mark
                // unchanged.
                emptyList<MediaItem2>()
            }
        }
    }
}
