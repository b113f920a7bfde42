/*
 * Backs an albums list that works in one of three ways, chosen by its arguments: plain browsing,
 * adding selected media to an album, or moving media out of a source album. obtainArguments reads
 * the selected media and the source album, sets the title, and installs a per-page filter on the
 * shared tracker. A tap on an album does one of three things. It opens the album, or it runs an
 * add or a move through processContent and reports a result code, or, for the delete control, it
 * asks for confirmation before deleting. The mode subject drives edit mode, which blocks opening
 * albums.
 */
package app.albums.list

import android.os.Bundle
import androidx.recyclerview.widget.AsyncDifferConfig
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.BehaviorSubject
import ru.telvolin.twomem.R
import app.ui.decoration.BaseListItem
import app.ui.base.TrackContentViewModel
import app.di.providers.BaseSchedulerExecutor
import app.sso.Mode
import app.curtain.gallery.AddAlbumItem
import app.content.progress.ContentProgressState
import app.content.progress.ContentState
import app.content.progress.EmptyStateModel
import app.content.progress.MediaDialogFactory
import app.album.data.AlbumContentUseCase
import app.album.data.Album
import app.album.data.AlbumDeleteUseCase
import app.media.album.show.ShowAlbumScreen
import app.gallery.model.MediaItem2
import ru.terrakok.cicerone.android.support.SupportAppScreen
import java.util.ArrayList

class AlbumsViewModel(
        override val contentTracker: AlbumsTracker,
        private val addToAlbumUseCase: AlbumContentUseCase,
        private val moveToAlbumUseCase: MoveToAlbumUseCase,
        private val alertFactory: MediaDialogFactory,
        private val deleteAlbumUseCase: AlbumDeleteUseCase,
        val schedulerExecutor: BaseSchedulerExecutor
) : TrackContentViewModel<Album>() {

    companion object {}

    override fun emptyState(): ContentProgressState = ContentState

    /** Медиа, которые добавляются в выбранный альбом. */
    var selectedContent: ArrayList<MediaItem2>? = null
        private set
    /**
     * Set before an add or move starts and cleared in doFinally. onAlbumClick ignores taps while
     * it is set, so a second tap cannot start a duplicate request.
     */
    private var isInProcess = false
    private var albumFrom: Album? = null

    override val asyncConfig: AsyncDifferConfig<BaseListItem>? =
            AsyncDifferConfig.Builder<BaseListItem>(AlbumsDiffCallback()).build()

    var titleRes: Int = R.string.albums
        private set

    override fun errorState(throwable: Throwable): ContentProgressState {
        return EmptyStateModel(
                getFormattedString(R.string.title_error),
                getFormattedString(getErrorMessage(throwable, R.string.error_gallery_start)),
                R.drawable.ic_error,
                null,
                EmptyStateModel.Action(
                        getFormattedString(R.string.reload),
                        { refreshItems() }
                )
        )
    }

    /**
     * Starts with no value, so isInEditMode is false until a mode is emitted.
     */
    val mode: BehaviorSubject<Mode> = BehaviorSubject.create<Mode>()

    override fun obtainArguments(arguments: Bundle?) {
        super.obtainArguments(arguments)

        if (arguments != null) {
            selectedContent = arguments.getParcelableArrayList("Extras key - data")
            albumFrom = arguments.getParcelable("Extras key - album")
        }
        // The filter runs on every page. For example, when moving from album "A", a page with A,
        // editable B and non-editable C yields only B. In add mode, every editable album is kept.
        // AddAlbumItem is prepended only when page.from is 0, so it appears once at the top.
        contentTracker.changeContent = { page ->
            val data = ArrayList<BaseListItem>()
            val albumFrom = albumFrom
            val items = when {
                // Moving: other albums only, without server folders
                albumFrom != null -> page.items.filter { it is Album && albumFrom.name != it.name && it.isEditable() }
                isForAddContent() -> page.items.filter { it is Album && it.isEditable() }
                else -> page.items
            }
            data.addAll(items)

            if (isForAddContent() && page.from == 0) {
                data.add(0, AddAlbumItem())
            }
            data
        }
        // the tracker is shared with the albums list: a list for adding or moving tracks again with its own filter
        if (isForAddContent()) contentTracker.invalidate()
        // This title also decides the operation in processContent, so a move screen must pass
        // move_into under "title". Otherwise the default add_into is used.
        titleRes = if (arguments != null && isForAddContent()) arguments.getInt("title", R.string.add_into)
        else R.string.albums

    }

    override fun obtainParentArguments(parentArguments: Bundle?, childArguments: Bundle?) {
        appViewModel.trackScreen("/gallery/album_list")
    }

    // False when exactly two of the screen names belong to the album screen
    fun isNavigate(screenNames: List<String?>?): Boolean {
        val canonicalName = ShowAlbumScreen::class.java.canonicalName
        if (canonicalName != null && screenNames != null) {
            // Only a count of exactly two returns false, so one or three matches still return
            // true. Null entries are skipped, and a null list gives true.
            if (screenNames.filter { it != null && it.startsWith(canonicalName) }.size == 2) {
                return false
            }
        }
        return true
    }

    private fun processContent(album: Album, content: Collection<MediaItem2>): Completable {
        // A move needs both a source album and the move_into title. If the source album is set
        // with any other title, the media are added instead.
        return albumFrom?.takeIf { titleRes == R.string.move_into }
                ?.let { fromAlbum -> moveToAlbumUseCase.moveAlbumItems(fromAlbum, album, content) }
                ?: addToAlbumUseCase.addContent(album, content)
    }

    private fun addContentToAlbum(album: Album, content: Collection<MediaItem2>) {
        isInProcess = true
        // Success reports result code -1, and dismissing the error reports 0. Retry calls this
        // method again with the same album and content, which sets isInProcess once more.
        // content.size feeds the error message.
        processContent(album, content)
                .doOnSubscribe { sendEvent("Show process") }
                .doFinally { isInProcess = false; sendEvent("Hide process") }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { onResult(-1) },
                        obtainError(
                                R.string.msg_error_add_to_album,
                                content.size,
                                cancelRetry = { onResult(0) },
                                retry = { addContentToAlbum(album, content) }
                        )
                )
                .add()
    }

    private fun deleteAlbum(album: Album) {
        // The delete runs on the io scheduler, and its result is observed on the main thread. The
        // success handler does nothing, and an error offers a retry of the same deletion.
        deleteAlbumUseCase
                .deleteAlbum(album)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({}, obtainError(R.string.error_delete_album, retry = { deleteAlbum(album) }))
                .add()
    }

    fun isForAddContent(): Boolean = selectedContent != null
    fun isInEditMode(): Boolean = mode.value == Mode.EDIT
    /**
     * Repeated modes are suppressed. While media are selected for adding, nothing is emitted at
     * all.
     */
    fun mode(): Observable<Mode> {
        return mode
                .distinctUntilChanged()
                .filter { isForAddContent().not() }
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The delete control is checked first, whatever the selection. Otherwise, selected media are
     * added unless a request is running, and without a selection the album opens unless edit mode
     * is on.
     */
    fun onAlbumClick(viewId: Int, album: Album) {
        if (viewId == R.id.delete) {
            showAlert(alertFactory.createDeleteAlbumDialog(album.name) { if (it) deleteAlbum(album) })
            return
        }
        selectedContent?.let { if (!isInProcess) addContentToAlbum(album, it) }
                ?: run { if (isInEditMode().not()) router.navigateTo(ShowAlbumScreen(album)) }
    }

    /** Открывает экран для результата: [onResult] получит код и данные результата. */
    fun navigateTo(screen: SupportAppScreen, onResult: (Int, Bundle?) -> Unit) {
        startForResult(screen, onResult)
    }
}
