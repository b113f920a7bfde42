package app.di.factories

import android.net.Uri
import android.os.Bundle
import app.cache.factory.BaseSelectionUseCase.SelectionMode
import app.content.progress.ContentProgressState
import app.content.progress.EmptyStateModel
import app.files.data.FileRow
import app.files.data.FolderInfo
import app.di.context.DownloadHandler
import app.files.selection.BaseViewModel
import app.files.selection.FilesDownloader
import app.files.selection.SelectionActionsConsumer
import app.files.selection.TrashDependencies
import app.gallery.model.SelectionInfo
import app.migration.notify.NotifyMigrationClickListener
import app.migration.ui.MigrationClickListener
import app.migration.ui.MigrationInfoListItem
import app.paging.PageState
import app.settings.data.ShareRepository
import app.ui.callback.MenuItem2
import app.upload.Uploader
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import ru.telvolin.twomem.R
import ru.telvolin.twomem.features.files.folder.FilePreview

/**
 * Модель экрана папки вкладки «Файлы»: содержимое папки с фильтрами, выбор файлов, загрузка файлов с устройства.
 */
class FolderViewModel(
    override val contentTracker: FolderContentTracker,
    val shareRepository: ShareRepository,
    val selectionTracker: FolderSelectionTracker,
    val uploader: Uploader,
    private val uploadValidator: FilesUploadValidator,
    private val notifyMigrationClickListener: NotifyMigrationClickListener,
    trashDependencies: TrashDependencies,
    downloadHandler: DownloadHandler
) : BaseViewModel(trashDependencies, FilesDownloader(downloadHandler)), MigrationClickListener {

    override val selectionUseCase: FolderSelectionTracker get() = selectionTracker

    /** ИД показанной папки (у корневой он известен после её загрузки) */
    @Volatile
    private var shownFolderId: String? = null

    /** Открыта корневая папка (экран открыт без ИД папки). */
    var isRoot = true
        private set

    /**
     * Publish subject: a finished refresh is lost if nobody is subscribed. It emits true on
     * success and false on error.
     */
    private val refreshState = PublishSubject.create<Boolean>()
    /**
     * Filters start hidden. filterVisibility() passes on only real changes.
     */
    private val filterVisibility = BehaviorSubject.createDefault(false)
    /**
     * Fires on every selection toggle with the current mode flag, not the toggled item.
     */
    private val selectionChanges = PublishSubject.create<Boolean>()
    private val itemOpenEvents = PublishSubject.create<Pair<Uri, FilePreview>>()

    /** Шторка с фильтрами показана вне режима выбора. */
    val curtainVisibilitySubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(true)

    /** Меню и иконка «домой» панели приложения: в режиме выбора - отмена выбора. */
    val navbarActionsSubject: BehaviorSubject<Pair<Int?, Int?>> = BehaviorSubject.createDefault(Pair(null, null))

    override fun onCreate(arguments: Bundle?) {
        super.onCreate(arguments)
        // The same key is read by FolderSyncCallback when a created folder comes back.
        val folderId = arguments?.getString("Extras key - id")
        isRoot = folderId == null
        // Automatic sync runs only for the root folder; nested folders sync on request.
        contentTracker.autoSyncEnabled = isRoot
        contentTracker.setFolderId(folderId)
        notifyMigrationClickListener.alertPublisher = { showAlert(it) }
        selectionTracker.payloadMarker = "Payload: check changed"
        // The callback's arguments are ignored; only whether selection mode is still on is sent.
        selectionTracker.onChanged = { _, _, _ -> selectionChanges.onNext(selectionTracker.isInSelectionMode()) }
    }

    /**
     * The empty message follows the active filter. Any other filter id, including "all", gets the
     * generic empty-folder text.
     */
    override fun emptyState(): ContentProgressState = EmptyStateModel(
        getFormattedString(
            when (contentTracker.filterId) {
                R.id.documents -> R.string.folder_no_documents
                R.id.photo -> R.string.folder_no_photos
                R.id.video -> R.string.folder_no_videos
                R.id.audio -> R.string.folder_no_audio
                else -> R.string.folder_empty
            }
        ),
        getFormattedString(R.string.folder_empty_message),
        R.drawable.ic_empty_folder
    )

    /** Завершение обновления по жесту. */
    fun refreshState(): Observable<Boolean> = refreshState

    fun refresh() {
        // The outcome reaches refreshState on the main thread, so the swipe indicator can stop
        // either way.
        contentTracker.syncContent(true)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ refreshState.onNext(true) }, { refreshState.onNext(false) })
            .add()
    }

    fun filterVisibility(): Observable<Boolean> = filterVisibility.distinctUntilChanged()

    /** Сведения о текущей папке, заново при каждом изменении её содержимого. */
    fun folderInfo(): Observable<FolderInfo> = contentTracker.contentState()
        .observeOn(Schedulers.io())
        .flatMapMaybe { state ->
            Maybe.fromCallable<FileRow> { contentTracker.filesRepository.findFile(contentTracker.folderId) }
                .map { folder ->
                    shownFolderId = folder.id
                    // The shown total comes from the loaded page, or 0 before one exists. A
                    // missing folder count also becomes 0.
                    FolderInfo(
                        folder.id,
                        folder.name,
                        (state as? PageState)?.page?.totalCount ?: 0,
                        folder.count ?: 0,
                        folder.accessLevel
                    )
                }
        }
        .observeOn(AndroidSchedulers.mainThread())

    /** Действия, пока экран на виду: видимость фильтров, шторки и меню панели. */
    fun pendingEvents(): Observable<Unit> = Observable.merge(
        contentTracker.contentState().doOnNext { state ->
            filterVisibility.onNext(state is PageState || contentTracker.filterId != R.id.all)
        },
        selectionChanges().filter { it }.doOnNext(SelectionActionsConsumer(this)),
        isSelectionMode().skip(1).filter { !it }.doOnNext { hideToolbar() },
        isSelectionMode().doOnNext { selection ->
            curtainVisibilitySubject.onNext(!selection)
            // Selection mode swaps in the cancel menu and a close icon. Otherwise both are null,
            // so nothing is shown.
            navbarActionsSubject.onNext(
                if (selection) Pair(R.menu.kebab_cancel, R.drawable.ic_close) else Pair(null, null)
            )
        }
    ).map { Unit }

    /**
     * Repeated values of the same mode are emitted once.
     */
    fun isSelectionMode(): Observable<Boolean> =
        selectionTracker.selectionModeSubject.map { it == SelectionMode.SELECTION }.distinctUntilChanged()

    fun isInSelectionMode(): Boolean = selectionTracker.isInSelectionMode()

    /** Выбраны все файлы или выбор снят целиком. */
    fun allSelectDeselectObservable(): Observable<Boolean> = selectionTracker.allSelectDeselectSubject

    /** Изменения выбора: признак режима выбора при каждом изменении. */
    fun selectionChanges(): Observable<Boolean> = Observable.merge(isSelectionMode(), selectionChanges)

    /**
     * Sends false explicitly so selectionChanges() subscribers see the exit even if the mode
     * stream lags.
     */
    override fun clearSelection() {
        selectionTracker.changeSelectionMode(SelectionMode.VIEW)
        selectionChanges.onNext(false)
    }

    fun itemStateOf(item: FilePreview): SelectionInfo = selectionTracker.getSelectionInfo(item)

    /**
     * Selection mode wins: a folder tapped while selecting is toggled, not opened.
     */
    fun onFileClick(item: FilePreview, position: Int) {
        when {
            isInSelectionMode() -> selectionTracker.changeSelection(item, position)
            item.isFolder -> router.navigateTo(FolderScreen(item.id))
            else -> openFile(item)
        }
    }

    /** Файл, скачанный для открытия в приложении устройства. */
    fun itemOpenEvents(): Observable<Pair<Uri, FilePreview>> = itemOpenEvents

    /**
     * The progress indicator shows on subscribe and hides on both success and error through
     * doFinally.
     */
    private fun openFile(item: FilePreview) {
        contentTracker.filesRepository.cacheUri(item)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { sendEvent("Show progress") }
            .doFinally { sendEvent("Hide progress") }
            .subscribe({ itemOpenEvents.onNext(it to item) }, { onError(it) })
            .add()
    }

    /**
     * The first long click enters selection mode. Every long click then toggles the item.
     */
    fun onFileLongClick(item: FilePreview, position: Int) {
        if (!isInSelectionMode()) {
            selectionTracker.changeSelectionMode(SelectionMode.SELECTION)
        }
        selectionTracker.changeSelection(item, position)
    }

    fun onFileOptionsClick(item: FilePreview) {
        // The position comes from the last loaded list. Without a list it is 0; an item not in the
        // list gives -1.
        onFileLongClick(item, contentTracker.lastList?.indexOf(item) ?: 0)
    }

    /** Кнопка «Ещё» в шторке: режим выбора файлов. */
    fun onActionButtonClick() {
        selectionTracker.changeSelectionMode(SelectionMode.SELECTION)
    }

    /** Кнопка добавления в шторке: новая папка в текущей папке или файлы с устройства для загрузки. */
    fun onOptionsClick(source: String) {
        // The chosen id routes to folder creation or to the device file chooser.
        showMenu(arrayListOf(
            MenuItem2(id = R.id.addFolder, iconRes = R.drawable.ic_folder, title = getFormattedString(R.string.create_folder)),
            MenuItem2(id = R.id.selectFromDevice, iconRes = R.drawable.ic_select_from_device, title = getFormattedString(R.string.upload_files))
        )) { item ->
            when (item.id) {
                // The root's own id is known only after loading. If neither id is known, nothing
                // happens.
                R.id.addFolder -> (contentTracker.folderId ?: shownFolderId)?.let(FolderIdCallback(this))
                R.id.selectFromDevice -> sendEvent("Show file chooser")
            }
        }
    }

    fun onMenuItemSelected(itemId: Int) {
        if (itemId == R.id.cancel) clearSelection()
    }

    /** Загрузка выбранных на устройстве файлов в текущую папку. */
    fun addFiles(uris: List<Uri?>) {
        // Without a known folder id the upload is dropped silently.
        val folderId = contentTracker.folderId ?: shownFolderId ?: return
        // Null URIs are removed. Validation runs on the io scheduler and its result is handled on
        // the main thread.
        Single.fromCallable(ValidationTask(uploadValidator, uris.filterNotNull(), folderId))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ValidationResultConsumer(this), { onError(it) })
            .add()
    }

    override fun onItemClick(item: MigrationInfoListItem) = notifyMigrationClickListener.onMigrationClick(item)

    override fun onCloseClick() = notifyMigrationClickListener.onCloseMigrationClick()
}
