package app.albums.list

import android.os.Bundle
import androidx.recyclerview.widget.AsyncDifferConfig
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.BehaviorSubject
import ru.telvolin.twomem.R
import app.ui.decoration.BaseListItem
import app.ui.base.TrackContentViewModel
import app.di.providers.BaseSchedulerExecutor
import ru.telvolin.twomem.common.utils.SchedulerType
import ru.telvolin.twomem.common.utils.applySchedulers
import ru.telvolin.twomem.common.utils.logDebug
import ru.telvolin.twomem.features.ScreenMode
import app.curtain.gallery.AddAlbumItem
import ru.telvolin.twomem.features.media.ContentState
import ru.telvolin.twomem.features.media.EmptyContentState
import app.content.progress.EmptyState
import ru.telvolin.twomem.features.media.MediaAlertFactory
import ru.telvolin.twomem.features.media.album.data.AddToAlbumUseCase
import app.album.data.Album
import ru.telvolin.twomem.features.media.album.data.DeleteAlbumUseCase
import app.media.album.show.ShowAlbumScreen
import app.gallery.model.MediaItem
import java.util.ArrayList

class AlbumsViewModel(
        override val contentTracker: AlbumsTracker,
        private val addToAlbumUseCase: AddToAlbumUseCase,
        private val moveToAlbumUseCase: MoveToAlbumUseCase,
        private val alertFactory: MediaAlertFactory,
        private val deleteAlbumUseCase: DeleteAlbumUseCase,
        private val schedulerExecutor: BaseSchedulerExecutor
) : TrackContentViewModel<Album>() {

    companion object

    override fun emptyState(): ContentState = EmptyContentState

    private var contentForAdd: ArrayList<MediaItem>? = null
    private var isInProcess = false
    private var albumFrom: Album? = null

    override val asyncConfig: AsyncDifferConfig<BaseListItem>? =
            AsyncDifferConfig.Builder<BaseListItem>(AlbumDiffCallback()).build()

    private var titleRes: Int = R.string.albums

    override fun refreshItems() {
        super.refreshItems()
        processSync()
    }

    override fun errorState(throwable: Throwable): EmptyState {
        return EmptyState(
                getFormattedString(R.string.title_error),
                getFormattedString(getErrorMessage(throwable, R.string.error_gallery_start)),
                R.drawable.ic_error,
                null,
                EmptyState.Action(
                        getFormattedString(R.string.reload),
                        { refreshItems() }
                )
        )
    }

    private val mode: BehaviorSubject<ScreenMode> = BehaviorSubject.create<ScreenMode>()

    override fun obtainArguments(arguments: Bundle?) {
        super.obtainArguments(arguments)

        if (arguments != null) {
            contentForAdd = arguments.getParcelableArrayList("Extras key - data")
            albumFrom = arguments.getParcelable("Extras key - album")
        }
        contentTracker.syncDisabled = !autoSyncAvailable
        contentTracker.pageMapper = { page ->
            val data = ArrayList<BaseListItem>()
            val albumFrom = albumFrom
            val items = when {
                // Moving: other albums only, without server folders
                albumFrom != null -> page.items.filter { it is Album && albumFrom.name != it.name && !it.serverFolderItem }
                isForAddContent() -> page.items.filter { it is Album && !it.serverFolderItem }
                else -> page.items
            }
            data.addAll(items)

            if (isForAddContent() && page.from == 0) {
                data.add(0, AddAlbumItem())
            }
            data
        }
        titleRes = if (arguments != null && isForAddContent()) arguments.getInt("title", R.string.add_into)
        else R.string.albums

    }

    override fun obtainParentArguments(parentArguments: Bundle?, childArguments: Bundle?) {
        analytics.trackScreen("/gallery/album_list", autoSyncAvailable)
    }

    // False when exactly two of the screen names belong to the album screen
    private fun isNavigate(screenNames: List<String?>?): Boolean {
        val canonicalName = ShowAlbumScreen::class.java.canonicalName
        if (canonicalName != null && screenNames != null) {
            if (screenNames.filter { it != null && it.startsWith(canonicalName) }.size == 2) {
                return false
            }
        }
        return true
    }

    private fun processContent(album: Album, content: Collection<MediaItem>): Completable {
        return albumFrom?.takeIf { titleRes == R.string.move_into }
                ?.let { fromAlbum -> moveToAlbumUseCase.moveAlbumItems(fromAlbum, album, content) }
                ?: addToAlbumUseCase.addContent(album, content)
    }

    private fun addContentToAlbum(album: Album, content: Collection<MediaItem>) {
        isInProcess = true
        addDisposable(
                processContent(album, content)
                        .doOnSubscribe { logDebug("Show process") }
                        .doOnComplete { isInProcess = false; logDebug("Hide process") }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { closeScreen(-1) },
                                errorHandler(
                                        R.string.msg_error_add_to_album,
                                        content.size,
                                        { closeScreen(0) },
                                        onRetry = { addContentToAlbum(album, content) }
                                )
                        )
        )
    }

    private fun deleteAlbum(album: Album) {
        execute(
                deleteAlbumUseCase
                        .deleteAlbum(album)
                        .doOnError(errorHandler(R.string.error_delete_album, onRetry = { deleteAlbum(album) }))
                        .toObservable<Unit>()
                        .applySchedulers(SchedulerType.IO)
        )
    }

    fun isForAddContent(): Boolean = contentForAdd != null
    fun isInEditMode(): Boolean = mode.value == ScreenMode.EDIT
    fun mode(): Observable<ScreenMode> {
        return mode
                .distinctUntilChanged()
                .filter { isForAddContent().not() }
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun onAlbumClick(viewId: Int, album: Album) {
        if (viewId == R.id.delete) {
            showAlert(alertFactory.deleteAlbumAlert(album.title) { deleteAlbum(album) })
            return
        }
        contentForAdd?.let { if (!isInProcess) addContentToAlbum(album, it) }
                ?: run { if (isInEditMode().not()) router.navigateTo(ShowAlbumScreen(album)) }
    }
}
