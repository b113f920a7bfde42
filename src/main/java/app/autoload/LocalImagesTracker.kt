package app.autoload

import android.content.ContentResolver
import android.database.Cursor
import android.provider.MediaStore
import app.gallery.model.MediaItem
import app.data.store.MediaRepository
import io.reactivex.Observable

internal class LocalImagesTracker(
    private val autoLoadRepository: AutoLoadRepository,
    private val mediaRepository: MediaRepository,
    private val contentResolver: ContentResolver
) : LocalContentTracker<List<MediaItem>>() {
    override fun onContentDelivered(content: List<MediaItem>) {
        content
            .map { it.created.seconds }
            .lastOrNull()
            ?.let { autoLoadRepository.saveImagesLoadSince(it) }
    }

    override fun notifyCursor(): Cursor? = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)

    override fun getContent(): Observable<List<MediaItem>> {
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
