/*
 * Backs a media pager whose content comes either from a content type or from an album, chosen once
 * from the screen arguments. The visible page's position flows through the currentItem subject:
 * the pager's page listener and item clicks push it, while selectedItem, offline toggling,
 * download, move and delete read its latest value to look the item up in the tracker's last list.
 * Pushing the same position again is how finished offline work makes observers refresh.
 * obtainArguments must run before anything reads contentTracker, because that property is
 * lateinit.
 */
package app.media.more

import android.os.Bundle
import androidx.recyclerview.widget.AsyncDifferConfig
import ru.telvolin.twomem.R
import app.album.data.Album
import app.album.data.DeleteFromAlbumUseCase
import app.albums.list.AlbumsScreen
import ru.telvolin.twomem.common.extensions.applySchedulers
import app.gallery.model.MediaItem
import app.gallery.model.MediaItem2
import app.content.progress.ContentProgressState
import app.content.progress.ContentState
import app.media.content.sync.TrackMediaItemViewModel
import app.media.show.MediaPagerHost
import app.media.show.MediaItemDiffCallback
import app.media.show.PlayerPager
import app.paging.ContentTracker
import app.ui.decoration.BaseListItem
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject

open class ShowMoreMediaViewModel(
  private val deleteFromAlbumUseCase: DeleteFromAlbumUseCase,
  private val trackerFactory: ContentScreenFactory,
  private val showMediaItemHolder: PlayerPager
) : TrackMediaItemViewModel(),
    MediaPagerHost<MediaItem> by showMediaItemHolder {

    /**
     * Assigned only on the first obtainArguments call; reading it earlier throws.
     */
    override lateinit var contentTracker: ContentTracker<MediaItem2>

    internal var startPosition: Int? = null
    var album: Album? = null
        private set
    private var contentType: String? = null
    internal val currentItem = BehaviorSubject.create<Int>()
    /**
     * Offline-download subscriptions keyed by item id, so a new request for the same item cancels
     * the one still running.
     */
    private val offlineDisposables = mutableMapOf<String, Disposable>()

    override fun emptyState(): ContentProgressState = ContentState

    override val asyncConfig: AsyncDifferConfig<BaseListItem> =
        AsyncDifferConfig.Builder(MediaItemDiffCallback()).build()

    /**
     * Null when the tracker has no list yet, the position is out of range or the entry is not a
     * MediaItem2; a list of 3 with position 5 gives null.
     */
    internal fun getMediaItem(position: Int): MediaItem2? = contentTracker.lastList?.getOrNull(position) as? MediaItem2

    /** Страницы просмотра и позиция, к которой надо перейти (только в первый раз). */
    fun pages(): Observable<Pair<List<Any>, Int?>> =
        contentPages.map<List<Any>> { it }.map(ListPairMapper(this))

    /** Медиа текущей страницы, заново при каждом переходе. */
    fun selectedItem(): Observable<MediaItem2> =
        currentItem.flatMap { position -> getMediaItem(position)?.let { Observable.just(it) } ?: Observable.empty() }

    override fun onCleared() {
        super.onCleared()
        showMediaItemHolder.releaseAll()
    }

    /** Офлайн-доступ к медиа текущей страницы: включает или выключает. */
    fun toggleOffline() {
        val item = currentItem.value?.let { getMediaItem(it) } ?: return
        // Downloaded items are taken back from offline and others are made offline, so each call
        // flips the state.
        if (item.isDownloaded(resourcesProvider)) {
            offlineUseCase.fromOffline(listOf(item))
                .applySchedulers()
                .subscribe({ currentItem.value?.let { currentItem.onNext(it) } }, obtainError(R.string.error_action))
                .add()
        } else {
            toOffline(item)
        }
    }

    private fun toOffline(item: MediaItem2) {
        // Dispose any earlier run for this item first, for example when retry starts it again.
        offlineDisposables.remove(item.itemId)?.dispose()
        val disposable = offlineUseCase
            .toOffline(listOf(item))
            .wrapWithProgress()
            .applySchedulers()
            .subscribe({
                // A success in which any returned item is still not downloaded is handled like an
                // error, with a null cause.
                if (!it.all { loaded -> loaded.isDownloaded(resourcesProvider) }) {
                    offlineErrorAlert(item).invoke(null)
                } else {
                    currentItem.value?.let { position -> currentItem.onNext(position) }
                }
            }, offlineErrorAlert(item))
        disposable.add()
        offlineDisposables[item.itemId] = disposable
    }

    private fun offlineErrorAlert(item: MediaItem2): (Throwable?) -> Unit {
        // Cancel pushes the current position again so observers get it anew; retry restarts the
        // offline download for the same item.
        return obtainError(R.string.to_offline_error, 1, cancelRetry = {
            currentItem.value?.let {
                currentItem.onNext(it)
            }
        }, retry = {
            toOffline(item)
        })
    }

    /** Скачивание медиа текущей страницы на устройство. */
    fun downloadCurrent() {
        // Does nothing when no page is selected or the position holds no MediaItem2.
        currentItem.value?.let { getMediaItem(it) }?.let { downloader.downloadItems(listOf(it)) }
    }

    /** Копирование (или перенос из альбома) медиа текущей страницы в другой альбом. */
    fun moveCurrent(titleRes: Int) {
        val item = currentItem.value?.let { getMediaItem(it) } ?: return
        // The current album goes along; it is null in content-type mode.
        navigateTo(AlbumsScreen(listOf(item), titleRes, album))
    }

    override fun onDeleteClick() {
        val item = currentItem.value?.let { getMediaItem(it) } ?: return
        // Outside album mode there is no album to delete from, so the click is ignored.
        album?.let { onDeleteFromAlbum(it, item) }
    }

    override fun onItemClick(item: MediaItem2, position: Int) {
        // A click only changes the current page position.
        currentItem.onNext(position)
    }

    override fun obtainArguments(arguments: Bundle?) {
        // Album and content type are read on every call, even after the tracker exists.
        album = arguments?.getParcelable("Extras key - album")
        contentType = arguments?.getString("contentType")
        if (!isArgumentsObtained) {
            // Content type wins when both are present; with neither, the method throws
            // NullPointerException.
            contentTracker = when {
                contentType != null ->
                    trackerFactory.createContent(contentType!!, true, false)
                album != null ->
                    trackerFactory.createAlbumContent(album!!, false, false, arguments?.getInt("filterId", R.id.all) ?: R.id.all)
                else -> throw NullPointerException()
            }
            // A bundle without startPosition makes getInt return 0, so the pager starts at the
            // first page.
            startPosition = arguments?.getInt("startPosition")
        }
        super.obtainArguments(arguments)

        // The pager asks for items by position, and each page change updates both the current
        // position and the tracker's position.
        showMediaItemHolder.itemProvider = { position -> getMediaItem(position) }
        showMediaItemHolder.pageListener = { position ->
            currentItem.onNext(position)
            contentTracker.obtainPosition(position)
        }

        // Reapplied on every call, not only the first.
        startPosition?.let { position ->
            contentTracker.obtainPosition(position)
        }
    }

    internal fun onDeleteFromAlbum(album: Album, item: MediaItem) {
        // Success closes the screen; failure shows an error whose retry repeats this same
        // deletion.
        deleteFromAlbumUseCase.deleteContent(album, listOf(item))
            .applySchedulers()
            .subscribe(
                close(),
                obtainError(R.string.title_could_not_delete_from_album, 1,
                    retry = DeleteFromAlbumAction(this, album, item))
            )
            .add()
    }

    /**
     * A lambda, so it can be passed directly as the success callback.
     */
    private fun close(): () -> Unit = { router.exit() }

}
