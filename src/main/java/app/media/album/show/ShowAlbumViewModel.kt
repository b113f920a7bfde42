/*
 * Runs the screen for one album: it builds the album's content tracker from the screen arguments,
 * keeps the album current from the repository, and turns user actions into menus, navigation and
 * use-case calls. obtainArguments must run first, since it creates contentTracker and
 * albumObservable, which album, filterId and the observable getters read. Each emission of
 * albumObservable writes the loaded album back into the tracker, or shows a not-found alert when
 * the repository yields an empty Optional. isAlbumDeleted silences that alert after this screen
 * deletes the album itself. Deletes and adds run as disposables with retrying error handlers, and
 * menus shrink for albums that are not editable.
 */
package app.media.album.show

import android.os.Bundle
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import ru.telvolin.twomem.R
import app.ui.callback.MenuItem2
import app.ui.items.SelectableItem
import app.di.providers.Optional
import ru.telvolin.twomem.common.extensions.applySchedulers
import ru.telvolin.twomem.common.presentation.models.AlertParams
import app.content.progress.ContentProgressState
import app.content.progress.EmptyStateModel
import app.content.progress.MediaDialogFactory
import app.album.add.RenameAlbumScreen
import app.access.settings.list.AccessSettingsFragmentProvider
import app.access.settings.list.AccessSettingsModel
import app.album.data.Album
import app.album.data.AlbumContentUseCase
import app.album.data.AlbumDeleteUseCase
import app.album.data.AlbumRepository
import app.album.data.DeleteFromAlbumUseCase
import app.albums.list.AlbumsScreen
import app.di.services.GalleryScreen
import app.gallery.model.MediaItem2
import app.media.content.sync.TrackMediaItemViewModel
import app.data.store.MediaRepository
import app.media.more.ContentScreenFactory
import app.provider.cache.SyncManager
import timber.log.Timber

class ShowAlbumViewModel(
  private val trackerFactory: ContentScreenFactory,
  private val addToAlbumUseCase: AlbumContentUseCase,
  private val dialogFactory: MediaDialogFactory,
  private val deleteFromAlbumUseCase: DeleteFromAlbumUseCase,
  private val deleteAlbumUseCase: AlbumDeleteUseCase,
  private val syncManager: SyncManager,
  val albumRepository: AlbumRepository,
  private val mediaRepository: MediaRepository
) : TrackMediaItemViewModel() {

  /**
   * Created in obtainArguments from the album passed in the arguments; reading it before that
   * throws.
   */
  override lateinit var contentTracker: AlbumMediaPager

  /**
   * Built in obtainArguments; for the favorite album it emits the current album once, otherwise it
   * follows the repository, and each subscriber runs its own doOnNext.
   */
  private lateinit var albumObservable: Observable<Optional<Album>>

  /**
   * Becomes true once deleteAlbum succeeds, so a later empty emission from the repository does not
   * raise the not-found alert.
   */
  private var isAlbumDeleted: Boolean = false

  /**
   * Fed by observeAlbumChanges: true when the loaded album has content, false when its count is
   * zero or the album is missing.
   */
  private val filterVisibility: BehaviorSubject<Boolean> = BehaviorSubject.create<Boolean>()
  /**
   * Set to true before the media viewer opens from onItemClick and back to false when that screen
   * returns.
   */
  private val closeAlbumLock: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

  // The album is kept by the content tracker.
  var album: Album
    get() = contentTracker.album
    /**
     * The setter writes through to the tracker, so this property and the tracker share one album.
     */
    private set(value) {
      contentTracker.album = value
    }

  val filterId: Int
    get() = contentTracker.filterId

  /**
   * The all filter gets a title, a hint and an add action; other filters get only a
   * filter-specific title and image, with no action.
   */
  override fun emptyState(): ContentProgressState =
    when (filterId) {
      R.id.all -> {
        EmptyStateModel(
          getFormattedString(R.string.empty_album),
          getFormattedString(R.string.msg_add_media),
          R.drawable.ic_empty_gallery,
          EmptyStateModel.Action(getFormattedString(R.string.msg_add), { onAddClick() })
        )
      }
      else -> EmptyStateModel(null, emptyFilterTitle(filterId), emptyFilterImage(filterId))
    }

  /**
   * Unknown filter ids give null, leaving the empty state without a title.
   */
  private fun emptyFilterTitle(filter: Int): String? =
    when (filter) {
      R.id.photo -> R.string.album_no_images
      R.id.offline -> R.string.album_no_offline
      R.id.video -> R.string.album_no_videos
      else -> null
    }?.let { getFormattedString(it) }

  /**
   * Unknown filter ids fall back to the general empty-gallery picture.
   */
  private fun emptyFilterImage(filter: Int): Int =
    when (filter) {
      R.id.photo -> R.drawable.ic_pic_no_photo
      R.id.offline -> R.drawable.ic_pic_no_offline
      R.id.video -> R.drawable.ic_pic_no_videos
      else -> R.drawable.ic_empty_gallery
    }

  override fun refreshItems() {
    // doFinally runs the base refresh after either success or error, so the list still refreshes
    // when the sync fails, and the error handler can retry the whole sequence.
    if (album.isFavorite()) {
      // The favorite album is synced first, the list is refreshed afterwards.
      addDisposable(
        syncManager.syncMedia(false)
          .doFinally { super.refreshItems() }
          .subscribe({ }, { onRefreshError(it) { refreshItems() } })
      )
    } else {
      super.refreshItems()
    }
  }

  override fun onDeleteClick() {
    // Only the delete-from-album entry of the shared delete menu is kept; entries that are not
    // MenuItem2 drop out of the filter.
    showMenu(menuFactory.deleteMenuItems().filterTo(ArrayList()) { (it as? MenuItem2)?.id == R.id.deleteFromAlbum }) { menuItem ->
      when (menuItem.id) {
        R.id.deleteFromAlbum -> onDeleteFromAlbum()
      }
    }
  }

  /**
   * distinctUntilChanged keeps repeated album updates from re-emitting the same visibility.
   */
  fun filterVisibility(): Observable<Boolean> =
    filterVisibility.distinctUntilChanged().observeOn(AndroidSchedulers.mainThread())

  fun setFilter(filter: Int) {
    contentTracker.setFilter(filter)
  }

  /** Подзаголовок шторки: доступ по ссылке и его значок. */
  fun albumType(): Observable<Pair<String?, Int>> = albumObservable.map(SubtitleMapper(this))

  /** Название альбома и размер его шрифта. */
  fun albumNameAndSize(): Observable<Pair<String?, Float>> =
    albumObservable.map(AlbumTitleSizeMapper).observeOn(AndroidSchedulers.mainThread())

  /** Кнопка добавления видна вне режима выбора в альбоме, который можно менять. */
  fun showToolbarAndFabObservable(): Observable<Boolean> =
    isSelectionMode().map { !it && album.isEditable() }.observeOn(AndroidSchedulers.mainThread())

  /** В альбом загружаются медиа. */
  fun uploadProgressObservable(): Observable<Boolean> =
    contentPages.map { items -> items.any { (it as? MediaItem2)?.status == "Uploading" } }.distinctUntilChanged()

  /** Следит за альбомом в БД, пока экран на виду. */
  fun observeAlbumChanges(): Disposable = albumObservable
    .observeOn(AndroidSchedulers.mainThread())
    .subscribe({ filterVisibility.onNext((it.value?.contentCount ?: 0) > 0) }, { Timber.e(it) })

  /** Меню альбома: выбор, переименование, удаление. */
  fun showAlbumActions() {
    // Selection is offered for every album; rename, access settings and delete are added only when
    // the album is editable.
    val items = arrayListOf<SelectableItem>(
      MenuItem2(R.id.selectionMode, R.drawable.ic_selection_mode, getFormattedString(R.string.choose))
    )
    if (album.isEditable()) {
      items += MenuItem2(R.id.changeName, R.drawable.ic_edit, getFormattedString(R.string.rename_album))
      items += MenuItem2(R.id.accessSettings, R.drawable.ic_share_settings, getFormattedString(R.string.access_settings))
      items += MenuItem2(R.id.deleteAlbum, R.drawable.ic_delete, getFormattedString(R.string.delete_album))
    }
    showMenu(items) { menuItem ->
      when (menuItem.id) {
        R.id.selectionMode -> enableSelectionMode()
        R.id.changeName -> navigateTo(RenameAlbumScreen(album))
        R.id.accessSettings -> navigateToAccessSettingsScreen()
        // The album is captured when the menu item is clicked, so a confirmed dialog deletes that
        // album even if the tracker's album is replaced meanwhile.
        R.id.deleteAlbum -> album.let { current ->
          showAlert(dialogFactory.createDeleteAlbumDialog(current.name) { if (it) deleteAlbum(current) })
        }
      }
    }
  }

  fun navigateToAccessSettingsScreen() {
    // Opens access settings for this album's id, tagged with the "album" kind.
    router.navigateTo(AccessSettingsFragmentProvider(AccessSettingsModel(album.id, "album", false)))
  }

  fun exit() {
    router.exit()
  }

  override fun onActionMenuItemClick(isOffline: Boolean, menuItem: MenuItem2) {
    when (menuItem.id) {
      // Copy and move both open the album chooser with the current selection and differ only in
      // the title shown.
      R.id.copy -> chooseTargetAlbum(R.string.to_album, album)
      R.id.move -> chooseTargetAlbum(R.string.move_into, album)
      else -> super.onActionMenuItemClick(isOffline, menuItem)
    }
  }

  private fun chooseTargetAlbum(titleRes: Int, album: Album) {
    // The chooser receives the selection before selection mode is left.
    navigateTo(AlbumsScreen(selectedItems, titleRes, album))
    exitSelectionMode()
  }

  fun onAddClick(fromCurtain: Boolean = false) {
    // A total size of zero means there is nothing in the gallery to add, so a message replaces the
    // menu.
    val isGalleryEmptySingle = mediaRepository.totalSize.map { it == 0 }
    addDisposable(isGalleryEmptySingle.applySchedulers().safeSubscribe { isGalleryEmpty ->
      if (isGalleryEmpty) {
        showMessage(R.string.gallery_empty)
      } else {
        // The device option is dropped, leaving the other choices, such as picking from the cloud
        // gallery.
        showMenu(menuFactory.selectMenuItems().filterTo(ArrayList()) { (it as? MenuItem2)?.id != R.id.selectFromDevice }) { menuItem -> onAddMenuItemClick(menuItem) }
      }
    })
  }

  private fun onAddMenuItemClick(menuItem: MenuItem2) {
    when (menuItem.id) {
      // Only the cloud-gallery choice is handled; the returned list is added to the album, and a
      // null result or missing list adds nothing.
      R.id.selectFromCloud -> startForResult(GalleryScreen()) { _, data ->
        data?.getParcelableArrayList<MediaItem2>("Extras key - data")?.let { addContentToAlbum(it) }
      }
    }
  }

  override fun toolbarMenu(isOffline: Boolean): ArrayList<MenuItem2> =
    if (album.isEditable()) {
      super.toolbarMenu(isOffline).apply {
        // For editable albums a move action is inserted at index 1, enabled only while items are
        // selected.
        add(1, MenuItem2(R.id.move, R.drawable.ic_move_into, getFormattedString(R.string.move_into), isEnabled = hasSelectedItems()))
      }
    } else {
      // Albums that are not editable lose the delete-content action.
      super.toolbarMenu(isOffline).filterTo(ArrayList()) { it.id != R.id.deleteContent }
    }

  private fun onAlbumNotFound() {
    if (!isAlbumDeleted) {
      showAlert(
        AlertParams(
          message = getFormattedString(R.string.album_not_found),
          cancelable = false,
          positiveTextRes = R.string.common_close,
          onPositive = { exit() }
        )
      )
    }
  }

  override fun onItemClick(item: MediaItem2, position: Int) {
    // In selection mode a tap toggles the item; otherwise the viewer opens at the tapped position
    // with the current album and filter.
    if (isInSelectionMode()) {
      selectionUseCase.changeSelection(item, position)
    } else {
      closeAlbumLock.onNext(true)
      startForResult(ShowAlbumMediaScreen(position, album, filterId)) { _, _ ->
        closeAlbumLock.onNext(false)
      }
    }
  }

  override fun obtainArguments(arguments: Bundle?) {
    if (!isArgumentsObtained) {
      // Guarded so the tracker is created only on the first call; the arguments must hold the
      // album under this key, or the !! throws. The tracker starts on the all filter.
      contentTracker = trackerFactory.createAlbumContent(
        arguments?.getParcelable<Album>("Extras key - data")!!, true, true, R.id.all
      )
    }
    super.obtainArguments(arguments)
    // Rebuilt on every call, after the tracker already holds the album whose id and favorite flag
    // it reads.
    albumObservable = (if (album.isFavorite()) {
      Observable.just(Optional(album))
    } else {
      albumRepository.observeAlbum(album.id)
    }).doOnNext { optional ->
      val loadedAlbum = optional.value
      // An empty Optional means the album no longer exists; otherwise the fresh copy replaces the
      // tracker's album.
      if (loadedAlbum == null) onAlbumNotFound() else album = loadedAlbum
    }
  }

  /**
   * Defaults to the current selection; the retry passes the same list, so it targets the same
   * items even if the selection has changed.
   */
  private fun onDeleteFromAlbum(selectedItems: List<MediaItem2> = this.selectedItems) {
    addDisposable(
      deleteFromAlbumUseCase.deleteContent(album, selectedItems).applySchedulers()
        .subscribe(
          { exitSelectionMode() },
          obtainError(
            R.string.title_could_not_delete_from_album,
            selectedItems.size,
            retry = { onDeleteFromAlbum(selectedItems) }
          )
        )
    )
  }

  private fun deleteAlbum(album: Album) {
    addDisposable(
      deleteAlbumUseCase.deleteAlbum(album)
        .wrapWithProgress()
        .applySchedulers()
        .subscribe(
          {
            // Set before exit so an empty emission arriving during teardown raises no alert.
            isAlbumDeleted = true
            exit()
          },
          obtainError(R.string.error_delete_album, retry = { deleteAlbum(album) })
        )
    )
  }

  private fun addContentToAlbum(content: Collection<MediaItem2>) {
    // Success needs no handling here; the error reports how many items failed and retries with the
    // same collection.
    addDisposable(
      addToAlbumUseCase.addContent(album, content).applySchedulers()
        .subscribe(
          {},
          obtainError(
            R.string.msg_error_add_to_album,
            content.size,
            retry = { addContentToAlbum(content) }
          )
        )
    )
  }
}
