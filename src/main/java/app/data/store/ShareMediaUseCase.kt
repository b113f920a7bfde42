/*
 * Shares media items either as a public link from the media API or as URIs that other apps can
 * open. shareAsLink first stores the returned link and expiry on the local item with a fresh
 * modified time, and emits the link only after that update completes. shareItems passes content
 * URIs through unchanged. Other items are cached to files and exposed through FileProvider, with
 * all of this work run on the io scheduler.
 */
package app.data.store

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.joda.time.DateTime
import app.requests.ShareFileRequest
import ru.telvolin.api.services.MediaApi
import ru.telvolin.twomem.BuildConfig
import ru.telvolin.twomem.common.domain.usecases.BaseShareUseCase
import ru.telvolin.twomem.features.media.data.UpdateContentUseCase
import app.gallery.model.MediaItem

class ShareMediaUseCase(
    private val context: Context,
    private val mediaRepository: MediaRepository,

    private val mediaApi: MediaApi,
    private val updateContentUseCase: UpdateContentUseCase
) : BaseShareUseCase<MediaItem> {

    override fun shareAsLink(item: MediaItem): Single<String> = mediaApi.shareFile(ShareFileRequest(item.itemId))
        .flatMap { shareLink ->
            updateContentUseCase.update(listOf(item.copy(modified = DateTime.now(),
                    link = shareLink.link, linkExpiredAt = shareLink.expiredAt)))
                    .andThen(Single.just(shareLink.link))
        }

    override fun mimeType(items: Collection<MediaItem>): String {
        var hasVideo = false
        if (items.isNotEmpty()) {
            for (item in items) {
                if (item.isVideo) {
                    hasVideo = true
                    break
                }
            }
        }
        return if (hasVideo) "video/*" else "image/*"
    }

    /**
     * flatMapSingle runs the caching calls concurrently and collects them as they finish, so the
     * returned URIs can come out in a different order from the input items.
     */
    override fun shareItems(items: Collection<MediaItem>): Single<List<Uri>> = Flowable.fromIterable(
            items)
            .flatMapSingle { item ->
                if (item.download.scheme == "content") Single.just(item.download) else {
                    // The cached file must lie under a path configured for the FileProvider whose
                    // authority is BuildConfig.APPLICATION_ID, or getUriForFile throws.
                    mediaRepository.cache(item, null)
                            .map { file -> FileProvider.getUriForFile(context, BuildConfig.APPLICATION_ID, file) }
                }
            }
            .toList()
            .subscribeOn(Schedulers.io())
}
