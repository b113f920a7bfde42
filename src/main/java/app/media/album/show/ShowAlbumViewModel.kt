package app.media.album.show

import android.os.Bundle
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import ru.telvolin.twomem.R
import ru.telvolin.twomem.common.presentation.navigation.ResultListener
import app.ui.decoration.BaseListItem
import ru.telvolin.twomem.common.presentation.ui.dialog.menu.MenuListItem
import ru.telvolin.twomem.common.presentation.ui.share.AppForShareInfo
import app.di.providers.Optional
import ru.telvolin.twomem.common.utils.ProgressMapper
import ru.telvolin.twomem.common.utils.applySchedulers
import ru.telvolin.twomem.common.utils.toProgress
import ru.telvolin.twomem.features.media.EmptyState
import app.content.progress.EmptyStateModel
import ru.telvolin.twomem.features.media.album.data.AddToAlbumUseCase
import app.album.data.Album
import app.album.data.AlbumRepository
import ru.telvolin.twomem.features.media.album.data.DeleteAlbumUseCase
import app.album.data.DeleteFromAlbumUseCase
import app.gallery.model.MediaItem
import app.media.content.sync.TrackMediaItemViewModel
import app.data.store.MediaRepository
import ru.telvolin.twomem.features.media.more.MediaContentTrackerFactory
import ru.telvolin.twomem.features.media.share.dialog.ShareDialogParams
import ru.telvolin.twomem.features.share.access.AccessListItemFactory
import app.access.settings.list.AccessSettingsFragmentProvider
import app.access.settings.list.AccessSettingsModel
import app.provider.cache.SyncManager
import timber.log.Timber

class ShowAlbumViewModel @Inject constructor(
  private val trackerFactory: MediaContentTrackerFactory,
  private val addToAlbumUseCase: AddToAlbumUseCase,
  private val accessListItemFactory: AccessListItemFactory,
  private val deleteFromAlbumUseCase: DeleteFromAlbumUseCase,
  private val deleteAlbumUseCase: DeleteAlbumUseCase,
  private val syncManager: SyncManager,
  private val unFavoriteUseCase: UnFavoriteUseCase,
  private val shareUseCase: ShareUseCase,
  private val albumRepository: AlbumRepository,
  private val mediaRepository: MediaRepository
) : TrackMediaItemViewModel() {

  override lateinit var contentTracker: AlbumContentTracker

  private lateinit var albumObservable: Observable<Optional<Album>>

  private var isAlbumDeleted: Boolean = false

  private val filterVisibility: BehaviorSubject<Boolean> = BehaviorSubject.create<Boolean>()
  private val personsAccessSubject: BehaviorSubject<List<BaseListItem>> = BehaviorSubject.create<List<BaseListItem>>()
  private val closeAlbumLock: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

  // The album is kept by the content tracker.
  private var album: Album
    get() = contentTracker.album
    set(value) {
      contentTracker.album = value
    }

  val filterId: Int
    get() = contentTracker.filterId

  override fun emptyState(): EmptyState =
    when (filterId) {
      R.id.all -> {
        EmptyStateModel(
          getStringRes(R.string.empty_album),
          getStringRes(R.string.msg_add_media),
          R.drawable.ic_empty_gallery,
          EmptyStateModel.Action(getStringRes(R.string.msg_add), { onAddClick() })
        )
      }
      else -> EmptyStateModel(null, emptyFilterTitle(filterId), emptyFilterImage(filterId))
    }

  private fun emptyFilterTitle(filter: Int): String? =
    when (filter) {
      R.id.image -> R.string.album_no_images
      R.id.offline -> R.string.album_no_offline
      R.id.video -> R.string.album_no_videos
      else -> null
    }?.let { getStringRes(it) }

  private fun emptyFilterImage(filter: Int): Int =
    when (filter) {
      R.id.image -> R.drawable.ic_pic_no_photo
      R.id.offline -> R.drawable.ic_pic_no_offline
      R.id.video -> R.drawable.ic_pic_no_videos
      else -> R.drawable.ic_empty_gallery
    }

  override fun refreshItems() {
    if (album.isFavorite()) {
      // The favorite album is synced first, the list is refreshed afterwards.
      addDisposable(
        syncManager.syncMedia(false)
          .doFinally { super.refreshItems() }
          .subscribe({ showMessage() }, { handleError(it) { refreshItems() } })
      )
    } else {
      super.refreshItems()
      showMessage()
    }
  }

  override fun onDeleteClick() {
    if (album.isSystemAlbum()) {
      deleteContent(true)
      return
    }
    val menuItems = if (album.isFavorite()) {
      menuFactory.favoriteDeleteMenuItems()
    } else {
      menuFactory.deleteMenuItems()
    }
    showMenu(menuItems) { menuItem ->
      when (menuItem.id) {
        R.id.deleteFromAlbum -> onDeleteFromAlbum()
        R.id.deleteFromCloud -> onDeleteFromCloud()
        R.id.deleteFromFavorite -> onDeleteFromFavorite()
      }
    }
  }

  fun filterVisibility(): Observable<Boolean> =
    filterVisibility.distinctUntilChanged().observeOn(AndroidSchedulers.mainThread())

  private fun getShareLink(): Single<String> =
    shareUseCase.shareAsLink(AccessSettingsModel(album.id, "album", false))
      .map { it.url }
      .doOnError { Timber.e(it) }
      .observeOn(AndroidSchedulers.mainThread())

  fun navigateToAccessSettingsScreen() {
    router.navigateTo(AccessSettingsFragmentProvider(AccessSettingsModel(album.id, "album", false)))
  }

  override fun onActionMenuItemClick(isOffline: Boolean, menuItem: MenuListItem) {
    when (menuItem.id) {
      R.id.copy -> chooseTargetAlbum(R.string.copy_into, album)
      R.id.move -> chooseTargetAlbum(R.string.move_into, album)
      else -> super.onActionMenuItemClick(isOffline, menuItem)
    }
  }

  fun onAddClick(fromCurtain: Boolean = false) {
    metrica.sendSingleMetrica(screenName, "galereya", if (fromCurtain) "popup" else "screen", null)
    val isGalleryEmptySingle = Single.fromCallable { mediaRepository.getActiveMediaCount() == 0 }
    addDisposable(subscribeSafely(isGalleryEmptySingle.applySchedulers()) { isGalleryEmpty ->
      if (isGalleryEmpty) {
        selectFromDevice()
      } else {
        showMenu(menuFactory.addContentMenuItems()) { menuItem -> onAddMenuItemClick(menuItem) }
      }
    })
  }

  override fun toolbarMenu(isOffline: Boolean): ArrayList<MenuListItem> =
    if (album.isUserAlbum()) {
      menuFactory.albumToolbarMenuItems(isOffline, hasSelectedItems())
    } else {
      menuFactory.toolbarMenuItems(isOffline, hasSelectedItems())
    }

  private fun onAlbumNotFound() {
    if (!isAlbumDeleted) {
      showAlert(dialogFactory.albumNotFound { exit() })
    }
  }

  override fun onItemClick(item: MediaItem, position: Int) {
    if (isSelectionMode) {
      selectionUseCase.select(item, position)
      invalidateSelection()
    } else {
      closeAlbumLock.onNext(true)
      openMediaScreen(
        ShowMoreMediaScreen(position, album, filterId),
        object : ResultListener {
          override fun onResult(data: Bundle?) {
            closeAlbumLock.onNext(false)
          }
        }
      )
    }
  }

  override fun obtainArguments(arguments: Bundle?) {
    contentTracker = trackerFactory.create(
      arguments?.getParcelable<Album>("Extras key - data")!!, true, true, R.id.all
    )
    sourceAlbum = album
    super.obtainArguments(arguments)
    albumObservable = (if (album.isFavorite()) {
      albumRepository.favoritesStore.observe().map { Optional(album) }
    } else {
      albumRepository.observeAlbum(album.id)
    }).doOnNext { optional ->
      val loadedAlbum = optional.value
      if (loadedAlbum == null) onAlbumNotFound() else album = loadedAlbum
    }
    addDisposable(
      contentTracker.syncState
        .filter { it.isFinished }
        .distinctUntilChanged()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ refreshItems() }, { Timber.e(it) })
    )
    personsAccessSubject.onNext(accessListItemFactory.createItems())
  }

  private fun onDeleteFromAlbum(selectedItems: List<MediaItem> = selectionUseCase.getSelected()) {
    addDisposable(
      deleteFromAlbumUseCase.deleteFromAlbum(album, selectedItems).applySchedulers()
        .subscribe(
          { exitSelectionMode() },
          errorConsumer(
            R.string.title_could_not_delete_from_album,
            selectedItems.size,
            retryAction = { onDeleteFromAlbum(selectedItems) }
          )
        )
    )
  }

  override fun obtainParentArguments(parentArguments: Bundle?, childArguments: Bundle?) {
    screenTracker.trackScreen("/gallery/album", screenParams)
  }

  private fun onAlbumShareChosen(data: Bundle) {
    val shareAction = data.getString("shareAction")
    val onError = errorConsumer(
      R.string.share_as_link_error,
      isDismissible = false,
      retryAction = { onAlbumShareChosen(data) }
    )
    shareDisposable?.dispose()
    val disposable = if (shareAction == "Copy to clipboard") {
      getShareLink()
        .doOnSubscribe { showProgress() }
        .doFinally { hideProgress() }
        .subscribe({ copyToClipboard(it) }, onError)
    } else {
      val appInfo = data.getParcelable<AppForShareInfo>("appForShareInfo") ?: return
      getShareLink()
        .doOnSubscribe { showProgress() }
        .doFinally { hideProgress() }
        .subscribe({ shareLinkToApp(appInfo, it) }, onError)
    }
    shareDisposable = disposable
    addDisposable(disposable)
  }

  private fun deleteAlbum(album: Album) {
    val deleteEvents = deleteAlbumUseCase.deleteAlbum(album)
      .doOnError(errorConsumer(R.string.error_delete_album, retryAction = { deleteAlbum(album) }))
      .toObservable<Any>()
      .share()
    bindProgress(deleteEvents.toProgress(ProgressMapper))
    addDisposable(
      deleteEvents.ignoreElements()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
          {
            isAlbumDeleted = true
            exit()
          },
          errorConsumer(R.string.error_delete_album, retryAction = { deleteAlbum(album) })
        )
    )
  }

  private fun addContentToAlbum(content: Collection<MediaItem>) {
    addDisposable(
      addToAlbumUseCase.addToAlbum(album, content).applySchedulers()
        .subscribe(
          {},
          errorConsumer(
            R.string.msg_error_add_to_album,
            content.size,
            retryAction = { addContentToAlbum(content) }
          )
        )
    )
  }

  private fun onAlbumShareClick() {
    metrica.sendSingleMetrica(screenName, "galereya", null)
    showShareDialog(ShareDialogParams("text/*", arrayListOf("Copy to clipboard"))) { data ->
      onAlbumShareChosen(data)
    }
  }

  private fun onDeleteFromFavorite() {
    addDisposable(
      unFavoriteUseCase.unFavorite(selectionUseCase.getSelected())
        .subscribe(
          { exitSelectionMode() },
          errorConsumer(R.string.error_action, retryAction = { onDeleteFromFavorite() })
        )
    )
  }

  private fun selectFromDevice() {
    requestStoragePermission { openDeviceMedia() }
  }
}
