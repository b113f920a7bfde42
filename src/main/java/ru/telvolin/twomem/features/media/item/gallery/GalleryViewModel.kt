package ru.telvolin.twomem.features.media.item.gallery

import android.os.Bundle
import androidx.work.WorkManager
import app.album.add.AddAlbumScreen
import app.album.data.Album
import app.album.data.AlbumRepository
import app.albums.list.AlbumsScreen
import app.content.progress.ContentProgressState
import app.content.progress.ContentState
import app.content.progress.EmptyStateModel
import app.content.progress.MediaMenuFactory
import app.curtain.gallery.AddAlbumItem
import app.curtain.gallery.MoreItemsDependencies
import app.data.store.GroupedItemsHandler
import app.data.store.MediaItemsHandler.GroupBy
import app.data.store.MediaPageLoader
import app.data.store.MediaSelectionUseCase
import app.data.store.TrashFromGalleryUseCase
import app.di.context.DownloadHandler
import app.di.services.MediaSectionItem
import app.di.services.UploadMediaAction
import app.gallery.model.MediaItem
import app.gallery.model.MediaItem2
import app.gallery.model.SelectionInfo
import app.media.show.ShowMediaScreen
import app.migration.notify.NotifyMigrationClickListener
import app.migration.ui.MigrationClickListener
import app.migration.ui.MigrationInfoListItem
import app.offline.OfflineUseCase
import app.paging.DataState
import app.paging.FailureState
import app.paging.IdleState
import app.paging.PageLoadState
import app.provider.cache.SyncManager
import app.ui.callback.MenuItem2
import app.ui.decoration.BaseListItem
import app.upload.Uploader
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import ru.telvolin.twomem.R
import ru.telvolin.twomem.common.presentation.models.AlertParams
import ru.telvolin.twomem.features.media.album.collections.LoadCollectionsWorker
import ru.telvolin.twomem.features.media.item.content.MediaContentViewModel

/**
 * Модель галереи: медиа облака, сгруппированные по дням, месяцам или годам, выбор медиа
 * и действия с выбранным, шторка с альбомами, коллекциями и разделами «Ещё».
 */
class GalleryViewModel(
    val pageLoader: MediaPageLoader,
    public override val itemsHandler: GroupedItemsHandler,
    override val selectionUseCase: MediaSelectionUseCase,
    private val syncManager: SyncManager,
    private val albumRepository: AlbumRepository,
    val moreCurtainItemTracker: MoreItemsDependencies,
    val menuFactory: MediaMenuFactory,
    private val downloader: DownloadHandler,
    private val offlineUseCase: OfflineUseCase,
    val uploader: Uploader,
    private val notifyMigrationClickListener: NotifyMigrationClickListener,
    private val trashFromGalleryUseCase: TrashFromGalleryUseCase,
    private val workManager: WorkManager
) : MediaContentViewModel<MediaItem2, MediaItem>(), MigrationClickListener {

    /** Крупный заголовок, пока список прокручен к началу. */
    val isLargeTitleSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(true)

    /** Позиция, к которой надо прокрутить список, когда она появится в нём. */
    var locationShowed: Int? = null

    /** Списки галереи. */
    val items: Observable<List<BaseListItem>>
        get() = models.hide()

    /** Альбомы шторки с пунктом создания альбома в конце. */
    val albumsSubject: Observable<List<BaseListItem>>
        get() = curtainAlbums()
            .map<List<BaseListItem>> { it + AddAlbumItem() }
            .subscribeOn(Schedulers.io())

    override fun onCreate(arguments: Bundle?) {
        super.onCreate(arguments)
        // Migration alerts raised by the listener are shown through this model's dialogs.
        notifyMigrationClickListener.alertPublisher = { showAlert(it) }
        // Collections are loaded when the screen opens and again on every refresh.
        LoadCollectionsWorker.enqueue(workManager)
        // Page states arrive on the main thread, where content states are posted. The subscription
        // is tied to this model.
        pageLoader.allStates(true)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onPageState(it) }, { onError(it) })
            .add()
    }

    private fun onPageState(state: PageLoadState) {
        when (state) {
            is DataState<*> -> {
                @Suppress("UNCHECKED_CAST")
                val page = (state as DataState<MediaItem2>).page
                // A page starting at 0 replaces the items. Later pages are merged into them.
                itemsHandler.mergeNewItems(page.items, page.from == 0)
                postContentState(if (itemsHandler.isEmpty) emptyState() else ContentState)
            }
            is FailureState -> if (itemsHandler.isEmpty) {
                // With nothing loaded, the error placeholder replaces the list.
                postContentState(errorState())
            } else {
                // Items already loaded stay visible, and the error is only reported.
                postContentState(ContentState)
                onError(state.throwable)
            }
            // Idle with no items shows a loading placeholder. Idle with items leaves the state as
            // it is.
            IdleState -> if (itemsHandler.isEmpty) {
                postContentState(
                    EmptyStateModel(
                        getFormattedString(R.string.loading),
                        getFormattedString(R.string.msg_in_progress),
                        R.drawable.ic_pic_load
                    )
                )
            }
            else -> Unit
        }
    }

    /**
     * The empty gallery offers the same add menu as the "+" button.
     */
    private fun emptyState(): ContentProgressState = EmptyStateModel(
        getFormattedString(R.string.gallery_empty),
        getFormattedString(R.string.gallery_empty_message),
        R.drawable.ic_pic_no_photo,
        EmptyStateModel.Action(getFormattedString(R.string.from_gallery_device), { onAddClick() }, R.drawable.ic_plus)
    )

    /**
     * Reload calls refresh, so the cloud is synced before the list is read again.
     */
    private fun errorState(): ContentProgressState = EmptyStateModel(
        getFormattedString(R.string.title_error),
        getFormattedString(R.string.error_load_data),
        R.drawable.ic_pic_error,
        EmptyStateModel.Action(getFormattedString(R.string.reload), { refresh() })
    )

    /** Синхронизирует медиа с облаком и перечитывает список. */
    override fun refresh() {
        LoadCollectionsWorker.enqueue(workManager)
        syncManager.syncMedia()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ reload() }, {
                // On sync failure, the last state is posted again, and onRefreshError can retry
                // the whole refresh.
                currentState?.let { state -> postContentState(state) }
                onRefreshError(it) { refresh() }
            })
            .add()
    }

    private fun reload() {
        // Drops the current paging before loading the first page again.
        pageLoader.invalidate()
        pageLoader.loadInitial()
    }

    /**
     * Emits the handler size after each models update, and only when it changes.
     */
    fun totalCount(): Observable<Int> = models.map { itemsHandler.size }.distinctUntilChanged()

    /**
     * Null for an empty gallery, so no "0 objects" subtitle is shown.
     */
    fun subtitle(): CharSequence? = itemsHandler.size.takeIf { it > 0 }?.let {
        resourcesProvider.getQuantityString(R.plurals.n_objects, it, it)
    }

    fun isYearGrouping(): Boolean = itemsHandler.groupBy == GroupBy.YEAR

    fun sectionSelectionInfo(item: MediaSectionItem): SelectionInfo =
        selectionUseCase.mediaSectionSelectionUseCase.getSelectionInfo(item)

    /** Меняет группировку и перестраивает список. */
    fun changeGrouping(groupBy: GroupBy) {
        // Choosing the current grouping rebuilds nothing and sends no event.
        if (itemsHandler.groupBy == groupBy) return
        itemsHandler.groupByFlow.onNext(groupBy)
        // The new grouping goes to groupByFlow before the merge, so existing items are regrouped
        // by it and replace the list.
        itemsHandler.mergeNewItems(itemsHandler.getItems(), true)
        sendEvent("change_grouping")
    }

    /** Пункт меню «Ещё»: режим выбора или группировка. */
    fun handleMenuItem(itemId: Int) {
        // Ids that match no GroupBy are ignored.
        GroupBy.values().firstOrNull { it.id == itemId }?.let { changeGrouping(it) }
    }

    fun onScrollStateChanged(firstVisiblePosition: Int, state: Int) {
        // Position 0, or -1 when nothing is visible, keeps the large title.
        isLargeTitleSubject.onNext(firstVisiblePosition <= 0)
    }

    fun albumsCount(): Observable<Int> = curtainAlbums()
        .map { it.size }

    /** Альбомы шторки (избранное, свои и общие), как в списке альбомов: getAllAlbums у AlbumDao2 — запрос коллекций */
    private fun curtainAlbums(): Observable<List<Album>> = albumRepository.dao.getAlbums(0, Int.MAX_VALUE)
        .subscribeOn(Schedulers.io())

    /** Коллекции шторки: запрос AlbumDao2 под именем getAllAlbums (не более 7 коллекций, в каждой больше 4 медиа) */
    fun collections(): Observable<List<Album>> = albumRepository.dao.getAllAlbums()
        .subscribeOn(Schedulers.io())

    /** Шторка видна вне режима выбора. */
    fun isCurtainVisible(): Observable<Boolean> = isSelectionMode().map { !it && !isPickerMode() }

    fun onAlbumClick(album: Album) {
        navigateTo(app.media.album.show.ShowAlbumScreen(album))
    }

    fun createAlbum() {
        navigateTo(AddAlbumScreen())
    }

    /** Кнопка «+»: меню добавления медиа и создания альбома. */
    fun onAddClick() {
        sendEvent("show_menu_dialog")
    }

    /** Загрузка в облако медиа, выбранных на устройстве. */
    fun uploadFromDevice() {
        showAddLocalMediaScreen(UploadMediaAction(this))
    }

    override fun onItemClick(item: MediaItem2, position: Int) {
        // In selection mode a tap toggles the item. Otherwise it opens viewing, with the gallery
        // as the referring screen.
        if (isInSelectionMode()) {
            selectionUseCase.changeSelection(item, position)
        } else router.navigateTo(ShowMediaScreen(item.itemId, refFragmentClassName = GalleryFragment::class.java.canonicalName))
    }

    override fun onItemLongClick(item: MediaItem2, position: Int) {
        if (!isInSelectionMode()) {
            enableSelectionMode()
        }
        selectionUseCase.changeSelection(item, position)
    }

    override fun exitSelectionMode() {
        super.exitSelectionMode()
        // Leaving selection mode also hides the selection toolbar.
        hideToolbar()
    }

    /** Меню действий с выбранными медиа. */
    fun selectionMenu(): ArrayList<MenuItem2> {
        val selected = selectedMedia()
        // Offline only when every selected item is downloaded. An empty selection is never
        // offline.
        val isOffline = selected.isNotEmpty() && selected.all { it.isDownloaded(resourcesProvider) }
        // отправка подключается вместе со своим экраном
        return menuFactory.shareMenuItems(isOffline, selected.isNotEmpty())
            .filterTo(ArrayList()) { it.id != R.id.share }
    }

    /** Действие с выбранными медиа. */
    fun onSelectionMenuClick(menuItem: MenuItem2) {
        val selected = selectedMedia()
        // Other ids do nothing. Selection mode is left after any click, even before the trash
        // confirmation. The selected list was already copied by filterIsInstance, so the later
        // deletion still has it.
        when (menuItem.id) {
            R.id.copy -> navigateTo(AlbumsScreen(selected, R.string.to_album))
            R.id.download -> downloader.downloadItems(selected)
            R.id.offline -> toggleOffline(selected)
            R.id.deleteContent -> confirmTrash(selected)
        }
        exitSelectionMode()
    }

    /** Подтверждение удаления выбранных медиа в корзину. */
    private fun confirmTrash(selected: List<MediaItem2>) {
        // Deletion starts only on the positive button. The message shows the count, for example "3
        // objects".
        showAlert(AlertParams(
            titleRes = R.string.move_to_bucket,
            message = resourcesProvider.getQuantityString(R.plurals.n_objects, selected.size, selected.size),
            positiveTextRes = R.string.delete,
            cancelTextRes = R.string.common_cancel,
            onPositive = { trash(selected) }
        ))
    }

    private fun trash(selected: List<MediaItem2>) {
        // Success reloads the gallery. An error offers a retry with the same list.
        trashFromGalleryUseCase.trash(selected)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ reload() }, obtainError(R.string.error_action) { trash(selected) })
            .add()
    }

    private fun toggleOffline(selected: List<MediaItem2>) {
        // If all are downloaded, they leave offline. Otherwise only the missing ones are added.
        // For example, with 2 of 5 downloaded, the other 3 are added.
        val isOffline = selected.all { it.isDownloaded(resourcesProvider) }
        val operation = if (isOffline) {
            offlineUseCase.fromOffline(selected)
        } else {
            offlineUseCase.toOffline(selected.filterNot { it.isDownloaded(resourcesProvider) }).ignoreElement()
        }
        operation.observeOn(AndroidSchedulers.mainThread())
            .subscribe({ reload() }, obtainError(R.string.error_action) { toggleOffline(selected) })
            .add()
    }

    /**
     * Sections and other non-media items in the selection are dropped.
     */
    private fun selectedMedia(): List<MediaItem2> = selectedItems.filterIsInstance<MediaItem2>()

    override fun onItemClick(item: MigrationInfoListItem) = notifyMigrationClickListener.onMigrationClick(item)

    override fun onCloseClick() = notifyMigrationClickListener.onCloseMigrationClick()

}
