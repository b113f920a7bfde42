package app.autoload

import android.content.ContentResolver
import android.database.Cursor
import android.provider.MediaStore
import app.block.BlockFeatureUseCase
import app.gallery.model.MediaItem
import app.data.store.MediaRepository
import io.reactivex.Observable

internal class LocalVideosTracker(
    private val autoLoadRepository: AutoLoadRepository,
    private val mediaRepository: MediaRepository,
    private val contentResolver: ContentResolver,
    private val blockFeatureUseCase: BlockFeatureUseCase
) : LocalContentTracker<List<MediaItem>>() {
    override fun onContentDelivered(content: List<MediaItem>) {
        content
            .map { it.created.seconds }
            .lastOrNull()
            ?.let { autoLoadRepository.saveVideosLoadSince(it) }
    }

    override fun notifyCursor(): Cursor? = contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, null)

    override fun getContent(): Observable<List<MediaItem>> {
        return Observable.fromCallable {
            if (blockFeatureUseCase.isVideoAvailable()) {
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
                emptyList<MediaItem>()
            }
        }
    }
}
