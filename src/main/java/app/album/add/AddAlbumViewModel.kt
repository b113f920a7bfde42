package app.album.add

import android.os.Bundle
import android.text.Editable
import app.album.data.Album
import app.content.progress.MediaDialogFactory
import app.content.progress.MediaMenuFactory
import app.data.store.MediaRepository
import app.di.providers.Optional
import app.files.data.FileDto
import app.gallery.model.MediaItem2
import app.ui.base.NameInputViewModel
import app.ui.base.ViewMode
import app.ui.callback.MenuListItem
import app.upload.Uploader
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import ru.telvolin.twomem.R
import ru.telvolin.twomem.common.presentation.models.AlertParams
import ru.terrakok.cicerone.android.support.SupportAppScreen

/**
 * Создание альбома (из выбранных медиа, медиа облака или устройства) и переименование альбома.
 */
class AddAlbumViewModel(
    val createAlbumUseCase: CreateAlbumUseCase,
    private val albumStore: AlbumStore,
    private val dialogFactory: MediaDialogFactory,
    private val menuFactory: MediaMenuFactory,
    val mediaRepository: MediaRepository,
    private val uploader: Uploader
) : NameInputViewModel() {

    /** Медиа для нового альбома, выбранные до открытия экрана. */
    private var content: List<MediaItem2> = emptyList()

    /** Переименовываемый альбом. */
    var album: Album? = null
        /**
         * Set only from the screen arguments in onCreate.
         */
        private set

    /** Режим экрана: ввод имени или сохранение. */
    val resultsRelay: BehaviorSubject<ViewMode>
        get() = viewModeSubject

    override fun onCreate(arguments: Bundle?) {
        super.onCreate(arguments)
        // Missing arguments give an empty selection, which sends onSaveClick to the gallery
        // branch.
        content = arguments?.getParcelableArrayList<MediaItem2>("Extras key - data").orEmpty()
        album = arguments?.getParcelable("Extras key - album")
        // When renaming, the name field starts with the album's current name.
        album?.let { withName(it.name) }
    }

    override fun withName(pathName: String) {
        nameSubject.onNext(pathName)
    }

    override fun onNameChanged(name: Editable?) {
        nameSubject.onNext(name?.toString().orEmpty())
        // Any edit clears the error shown for the previous name.
        errorSubject.onNext(Optional.empty())
    }

    fun viewMode(): Observable<ViewMode> = viewModeSubject.hide()

    override fun closeAlertParams(): AlertParams = AlertParams(
        messageRes = R.string.msg_close_album_edit,
        positiveTextRes = R.string.common_cancel_changes,
        cancelTextRes = R.string.common_cancel,
        onPositive = { router.exit() }
    )

    /** «Готово»: переименование, создание из выбранных медиа или выбор медиа для нового альбома. */
    fun onSaveClick() {
        // The name is trimmed, so a name made only of spaces is rejected like an empty one.
        val name = getName()?.toString()?.trim().orEmpty()
        // isProcessing blocks a second save while one is still running.
        if (name.isEmpty() || isProcessing) return
        // Order matters: a set album always means rename, even if media were also passed.
        when {
            album != null -> renameAlbum(name)
            // The selected media go straight into createAlbum, so nothing is uploaded afterwards.
            content.isNotEmpty() -> saveAlbum(createAlbumUseCase.createAlbum(name, content), name, emptyList())
            else -> Single.fromCallable(GalleryEmptyCallable(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(GalleryEmptyHandler(this, name, ViewMode.EDIT), { onError(it) })
                .add()
        }
    }

    /** Откуда брать медиа: с устройства или из облака. */
    fun showSourceMenu(onClick: (MenuListItem) -> Unit) {
        showMenu(menuFactory.selectMenuItems(), onClick = onClick)
    }

    /** Медиа устройства: альбом создаётся пустым, выбранное загружается в облако. */
    fun openItemsPicker(albumName: String, source: ViewMode) {
        showAddLocalMediaScreen(ItemsLoadedHandler(this, albumName, source))
    }

    fun openScreenForResult(screen: SupportAppScreen, onResult: (Int, Bundle?) -> Unit) {
        startForResult(screen, onResult)
    }

    fun saveAlbum(source: Single<Album>, albumName: String, items: List<MediaItem2>) {
        // The screen enters PROCESS before the request; cancelling a retry returns it to EDIT.
        viewModeSubject.onNext(ViewMode.PROCESS)
        source.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ created ->
                if (items.isNotEmpty()) {
                    // Uploads start only after the album has been created. Each file's type is
                    // "video" or "image" by media kind.
                    uploader.uploadFiles(items.map {
                        FileDto(it.download, "", it.name, if (it.isVideo()) "video" else "image", it.size)
                    })
                }
                // -1 matches Activity.RESULT_OK; the created album is returned under the data key.
                onResult(-1, Bundle().apply { putParcelable("Extras key - data", created) })
            }, obtainError(R.string.error_create_album, cancelRetry = { viewModeSubject.onNext(ViewMode.EDIT) }) {
                saveAlbum(createAlbumUseCase.createAlbum(albumName, content), albumName, items)
            })
            .add()
    }

    fun renameAlbum(albumName: String) {
        // Does nothing if no album is being renamed.
        val renamed = album ?: return
        viewModeSubject.onNext(ViewMode.PROCESS)
        // The result is sent only after the server confirms; an error offers a retry with the same
        // name.
        albumStore.albumRepository.renameAlbum(renamed, albumName)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onResult(-1) }, obtainError(R.string.error_rename_album, cancelRetry = {
                viewModeSubject.onNext(ViewMode.EDIT)
            }) { renameAlbum(albumName) })
            .add()
    }
}
