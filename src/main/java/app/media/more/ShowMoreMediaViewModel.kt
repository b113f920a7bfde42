package app.media.more

import android.os.Bundle
import androidx.recyclerview.widget.AsyncDifferConfig
import app.R
import app.album.data.Album
import app.album.data.DeleteFromAlbumUseCase
import app.common.rx.applySchedulers
import app.gallery.model.MediaItem
import app.media.content.progress.ContentState
import app.content.progress.EmptyState
import app.media.content.sync.TrackMediaItemViewModel
import app.media.show.IShowMediaHolder
import app.media.show.MediaDiffCallback
import app.media.show.ShowMediaItemHolder
import app.media.show.ToggleFavoriteUseCase
import app.paging.ContentTracker
import app.ui.base.closeScreen
import app.ui.base.postCommand
import app.ui.base.showDefaultAlertFor
import app.ui.decoration.BaseListItem
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject

class ShowMoreMediaViewModel @Inject constructor(
  private val deleteFromAlbumUseCase: DeleteFromAlbumUseCase,
  private val toggleFavoriteUseCase: ToggleFavoriteUseCase,
  private val trackerFactory: MediaContentTrackerFactory,
  private val showMediaItemHolder: ShowMediaItemHolder
) : TrackMediaItemViewModel(),
    IShowMediaHolder<MediaItem> by showMediaItemHolder {

    override lateinit var contentTracker: ContentTracker<MediaItem>

    private var startPosition: Int? = null
    private var album: Album? = null
    private var contentType: String? = null
    private var isClosed = false
    internal val currentItem = BehaviorSubject.create<Int>()
    private val offlineDisposables = mutableMapOf<String, Disposable>()

    override fun emptyState(): ContentState = EmptyState

    override val asyncConfig: AsyncDifferConfig<BaseListItem> =
        AsyncDifferConfig.Builder(MediaDiffCallback()).build()

    private fun getMediaItem(position: Int): MediaItem? = contentTracker.lastList?.getOrNull(position) as? MediaItem

    override fun onCleared() {
        super.onCleared()
        showMediaItemHolder.releaseAll()
        toggleFavoriteUseCase.clearPending()
        postCommand("Change orientation mode")
    }

    private fun toOffline(item: MediaItem) {
        offlineDisposables.remove(item.itemId)?.dispose()
        val disposable = offlineUseCase
            .toOffline(item)
            .wrapWithProgress()
            .subscribe({
                if (!it) {
                    offlineErrorAlert(item).invoke(null)
                }
            }, offlineErrorAlert(item))
        disposable.addTo()
        offlineDisposables[item.itemId] = disposable

        currentItem.value?.let {
            currentItem.onNext(it)
        }
    }

    private fun offlineErrorAlert(item: MediaItem): (Throwable?) -> Unit {
        return showDefaultAlertFor(R.string.to_offline_error, 1, onDismiss = {
            currentItem.value?.let {
                currentItem.onNext(it)
            }
        }, onRetry = {
            toOffline(item)
        })
    }

    internal fun toTrash(selectedItems: Collection<MediaItem>) {
        trashItemsUseCase.delete(selectedItems.toList())
            .applySchedulers()
            .subscribe(
                TrashItemsAction(this, selectedItems),
                showDefaultAlertFor(R.string.title_could_not_delete, selectedItems.size, onRetry = {
                    toTrash(selectedItems)
                })
            )
            .disposeOnCleared()
    }

    override fun onDeleteClick() {
    }

    override fun obtainArguments(arguments: Bundle?) {
        super.obtainArguments(arguments)

        album = arguments?.getParcelable("Extras key - album")
        contentType = arguments?.getString("contentType")
        contentTracker = when {
            contentType != null ->
                trackerFactory.createContent(contentType!!, true, false)
            album != null ->
                trackerFactory.createAlbumContent(album!!, false, false, arguments?.getInt("filterId") ?: R.id.all)
            else -> throw NullPointerException()
        }

        showMediaItemHolder.itemProvider = { position -> getMediaItem(position) }
        showMediaItemHolder.pageListener = { position ->
            currentItem.onNext(position)
            contentTracker.onItemInserted(position)
        }

        startPosition = arguments?.getInt("startPosition")
        val position = startPosition
        if (position != null) {
            contentTracker.onItemInserted(position)
        }

        sendCommand("Change orientation mode", -1)
    }

    override fun obtainParentArguments(parentArguments: Bundle?, childArguments: Bundle?) {
        router.navigateTo("/gallery", navigationParams())
    }

    internal fun onDeleteFromAlbum(album: Album, item: MediaItem) {
        deleteFromAlbumUseCase.delete(album, listOf(item))
            .applySchedulers()
            .subscribe(
                close(),
                showDefaultAlertFor(R.string.title_could_not_delete_from_album, 1,
                    onRetry = DeleteFromAlbumAction(this, album, item))
            )
            .disposeOnCleared()
    }

    private fun close(): () -> Unit = { closeScreen(0) }

}
