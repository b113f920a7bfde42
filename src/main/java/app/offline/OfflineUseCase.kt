/*
 * Downloads media items to local files and removes them again, reporting changes through the
 * content updater. In toOffline, items inside one batch download at the same time, because
 * flatMapSingle does not wait. Results come back in finish order, so ten items form batches of 4,
 * 4 and 2, reordered within each batch.
 */
package app.offline

import app.album.cache.ContentUpdater
import app.data.store.MediaRepository
import app.di.providers.ResourcesProvider
import app.gallery.model.MediaItem2
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import java.io.File
import org.joda.time.DateTime
import retrofit2.HttpException
import ru.telvolin.twomem.features.auth.data.RefreshTokenFailedException

class OfflineUseCase(
    val resources: ResourcesProvider,
    val mediaRepository: MediaRepository,
    val updateContentUseCase: ContentUpdater
) {

    // Caches the items in batches of four, one batch after another.
    fun toOffline(content: List<MediaItem2>): Single<List<MediaItem2>> = Observable
        .fromIterable(content)
        .buffer(4)
        .concatMap { tracks: List<@JvmSuppressWildcards MediaItem2> ->
            Observable.fromIterable(tracks)
                .flatMapSingle(ItemToCacheMapper(this@OfflineUseCase))
                .toList()
                .flatMap(ListCacheMapper(this@OfflineUseCase))
                .flatMapObservable(ListToObservable)
        }
        .toList()

    /**
     * Makes sure the target file and its parent directories exist. An IOException from
     * createNewFile is thrown directly, not as an error signal.
     */
    fun toOfflineInternal(item: MediaItem2): Single<MediaItem2> {
        val file = item.getFileFor(resources)
        if (!file.exists()) {
            // папку офлайн-копий создавал наблюдатель за ней (DirectoryWatcher), которого этот вариант не запускает
            file.parentFile?.mkdirs()
            file.createNewFile()
        }
        // A successful cache emits a copy of the item with modified set to now.
        return mediaRepository.cache(item, file).map(TimestampMapper(item)).doOnDispose {
            // Drops a partially written file.
            val result = item.getFileFor(resources)
            // Example: if item.size is 1000 and 600 bytes were written at dispose time, the file
            // is deleted; a full 1000-byte file is kept.
            if (result.length() != item.size) result.delete()
        }.doOnError {
            // This runs before the fallback below, so the file is gone even when the original item
            // is then returned.
            item.getFileFor(resources).delete()
        }.onErrorResumeNext(ErrorFallbackMapper(item)).subscribeOn(Schedulers.io())
    }

    /**
     * The delete() call doubles as the filter: an item whose file was missing or not removed gets
     * no update.
     */
    fun fromOffline(content: List<MediaItem2>): Completable =
        updateContentUseCase.notifyAboutUpdates(content.filter { it.getFileFor(resources).delete() }.map { it.copy(modified = DateTime.now()) })

    class ErrorFallbackMapper(private val item: MediaItem2) : Function<Throwable, SingleSource<MediaItem2>> {
        override fun apply(it: Throwable): SingleSource<MediaItem2> {
            // A 401 response or a failed token refresh is passed on; any other error yields the
            // original item with its old modified time.
            return if ((it is HttpException && it.code() == 401) || it is RefreshTokenFailedException) {
                Single.error(it)
            } else {
                Single.just(item)
            }
        }
    }

    class TimestampMapper(private val item: MediaItem2) : Function<File, MediaItem2> {
        override fun apply(it: File): MediaItem2 = item.copy(modified = DateTime.now())
    }
}
