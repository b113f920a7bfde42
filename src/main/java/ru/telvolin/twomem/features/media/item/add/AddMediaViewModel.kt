/*
 * Lets the user pick device photos and videos to upload and returns the choice to the caller.
 * obtainArguments starts the album load and the storage query on the io scheduler, with results
 * delivered on the main thread. The selection lives in checkedItems, keyed by itemId.
 * checkedItemsFileSize and each album's checked counter are changed together with it, and
 * notifySelectedChanged pushes every change to the subjects that the view observes. On upload the
 * tariff is checked: it either raises a limit alert or finishes with a Bundle of the selected
 * items. upload reads spaceStorageObservable, which obtainArguments sets, so obtainArguments must
 * run first.
 */
package ru.telvolin.twomem.features.media.item.add

import android.app.Activity
import android.os.Bundle
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import ru.telvolin.api.entities.response.StorageSpaceResponse
import ru.telvolin.twomem.R
import ru.telvolin.twomem.common.presentation.models.AlertParams
import ru.telvolin.twomem.common.presentation.viewmodel.BaseFragmentViewModel
import app.di.providers.Optional
import app.block.BlockScreenFactory
import app.gallery.model.MediaItem2
import app.data.store.LoadItemsCallable
import app.di.data.AlbumsDependencies
import app.di.data.AlbumsMapper
import app.di.data.AlbumsState
import app.di.data.ItemComparator
import app.di.data.PhoneAlbum
import app.duplicate.state.DuplicateInteractor
import app.duplicate.state.DuplicateProcessState
import app.provider.limits.dao.TariffRepository

class AddMediaViewModel @Inject constructor(
    private val getImagesUseCase: AlbumsDependencies,
    private val tariffRepository: TariffRepository,
    private val duplicateInteractor: DuplicateInteractor,
    private val cloudTracker: AlbumsState,
) : BaseFragmentViewModel() {

    /**
     * Reads checkedItems only when called, so declaring it before that map is harmless. resultData
     * also uses it to filter screenshots.
     */
    var isSelected: (MediaItem2) -> Boolean = { checkedItems.containsKey(it.itemId) }

    private val album: BehaviorSubject<Optional<PhoneAlbum>> = BehaviorSubject.create()
    private val albums: BehaviorSubject<Map<String, PhoneAlbum>> = BehaviorSubject.create()

    private fun currentAlbum(): PhoneAlbum? = album.value?.value

    private val checkedItems: MutableMap<String, MediaItem2> = mutableMapOf()

    /**
     * Starts at 0 because the map is still empty. checkedItems() maps each emission to a fresh
     * snapshot of the map, so an emission here is what triggers a selection update.
     */
    private val selectedImagesCount: BehaviorSubject<Int> = BehaviorSubject.createDefault(checkedItems.size)

    /**
     * Assigned in loadSpaceStorage. If upload ran before it, access would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var spaceStorageObservable: Single<StorageSpaceResponse>

    private var checkedItemsFileSize: Long = 0

    private fun findItemPosition(item: MediaItem2): Int {
        // binarySearch is only correct if items are sorted in the order ItemComparator uses. It
        // returns a negative index when the item is absent and -1 when no album is open.
        return currentAlbum()?.items?.binarySearch(comparison = ItemComparator(item)) ?: -1
    }

    private fun getAlbum(albumName: String?): PhoneAlbum? = albumName?.let { albums.value?.get(it) }

    private fun closeAlbum() {
        album.onNext(Optional.empty())
    }

    private fun deselectAll() {
        // Zeroes every album's counter, not just the open one.
        albums.value?.values?.forEach { it.checkedItems = 0 }
        checkedItemsFileSize = 0
        checkedItems.clear()
        notifySelectedChanged()
    }

    fun isVideoAvailable(): Boolean {
        return blockFeatureUseCase.isVideoAvailable()
    }

    fun isSelectable(item: MediaItem2): Boolean {
        // Items already in the cloud are never selectable. A video also needs a valid length and
        // the video feature.
        return !isInCloud(item) &&
                (item.isImage() || (item.isVideo() && item.isVideoLengthValid() && isVideoAvailable()))
    }

    /**
     * Возвращает первый из списка альбомов
     */
    private val allMediaAlbum: PhoneAlbum?
        get() = albums.value?.values?.firstOrNull()

    /**
     * Updates the data in album subject
     */
    private fun notifySelectedChanged() {
        selectedImagesCount.onNext(checkedItems.size)
        albums.value?.let {
            // The first album in the map gets the total selection size. first() throws if the map
            // is empty.
            it.values.first().checkedItems = checkedItems.size
            // Re-emits the same mutated objects so subscribers redraw with the new counters.
            albums.onNext(it)
            album.value?.let { album.onNext(it) }
        }
    }

    private fun loadAlbums() {
        Single.fromCallable(LoadItemsCallable(getImagesUseCase.repository))
            .map(AlbumsMapper(getImagesUseCase))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    albums.onNext(it)
                    // After a load the view falls back to the album list.
                    closeAlbum()
                },
                { onLoadDataError(it) { loadAlbums() } }
            )
            .add()
    }

    private fun loadSpaceStorage() {
        // Invalidated on every call, including retries, before storageData is read.
        tariffRepository.invalidateStorageData()
        spaceStorageObservable = tariffRepository.storageData
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        // This subscription only reports errors and offers a retry; upload maps the stored Single
        // again.
        spaceStorageObservable.subscribe(
            { },
            obtainError(
                R.string.error_action,
                retry = { loadSpaceStorage() }
            )
        ).add()
    }

    private fun imagesForUploadSize(): String {
        return resourcesProvider.formatSize(checkedItemsFileSize)
    }

    fun isInCloud(item: MediaItem2): Boolean {
        return with(cloudTracker) {
            // With a selectedId the match is by name against previousItems; without one it is by
            // itemId against currentItems.
            if (selectedId != null) {
                previousItems.contains(item.name)
            } else {
                currentItems.contains(item.itemId)
            }
        }
    }

    override fun obtainArguments(arguments: Bundle?) {
        super.obtainArguments(arguments)
        loadSpaceStorage()
        loadAlbums()
        // Set after the loads start; isInCloud reads it at call time, not at load time.
        cloudTracker.selectedId = arguments?.getString("Extras key - id")
        // Shows progress until the duplicate state first differs from DuplicateProcessState.
        duplicateInteractor.stateSubject
            .filter { it != DuplicateProcessState }
            .firstOrError()
            .wrapWithProgress()
            .safeSubscribe {}
            .add()
    }

    private fun upload() {
        tariffRepository.getCurrentTariff()
                .flatMap { tariff ->
                    if (tariff.hasPhotoLimit)
                        // Only limited tariffs consult storage. Errors and empty results fall back
                        // to (false, 0), which goes straight to RESULT_OK.
                        spaceStorageObservable.map(StorageUsageMapper(this)).toMaybe()
                    else
                        Maybe.just(false to 0)
                }
                .onErrorResumeNext(Maybe.just(false to 0))
                .defaultIfEmpty(false to 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { resultPair ->
                        if (resultPair.first)
                            // A true first value means the limit blocks the upload, and the second
                            // value is formatted into the title.
                            showAlert(
                                AlertParams(
                                    title = getFormattedString(R.string.limit_tariff_warning, resultPair.second),
                                    positiveTextRes = R.string.exchange_tariff,
                                    cancelTextRes = R.string.common_cancel,
                                    onPositive = ToggleChangeHandler(this),
                                )
                            )
                        else
                            onResult(Activity.RESULT_OK, resultData())
                    },
                    obtainError(R.string.error_load_item, retry = ::upload)
                )
                .add()
    }

    private fun resultData(): Bundle {
        return Bundle().apply {
            putParcelableArrayList("Extras key - data", ArrayList(checkedItems.values))

            // Adding ids of the selected screenshots
            val screenshotsId = with(getAlbum("Screenshots")?.items) {
                // Gives null when there is no "Screenshots" album, and then the key is not
                // written.
                this?.filter { isSelected(it) }?.map { it.itemId }
            }
            screenshotsId?.run {
                putStringArrayList(SHOW_STYLE_SCREENSHOT_KEY, ArrayList<String>(this))
            }
        }
    }

    override fun obtainParentArguments(parentArguments: Bundle?, childArguments: Bundle?) {
        appViewModel.trackScreen("/gallery/add_media")
    }

    companion object {
        private const val SHOW_STYLE_SCREENSHOT_KEY = "screenshots"
    }

    /** Альбомы устройства. */
    fun albums(): Observable<List<PhoneAlbum>> = albums.map { it.values.toList() }

    /** Открытый альбом; пусто - показан список альбомов. */
    fun album(): Observable<Optional<PhoneAlbum>> = album.hide()

    /** Выбранные медиа. */
    fun checkedItems(): Observable<List<MediaItem2>> = selectedImagesCount.map { checkedItems.values.toList() }

    fun openAlbum(phoneAlbum: PhoneAlbum) {
        album.onNext(Optional.of(phoneAlbum))
    }

    /** Назад из альбома к списку альбомов. */
    fun onBackPressed(): Boolean = (currentAlbum() != null).also { opened -> if (opened) closeAlbum() }

    /** Отмечает медиа или снимает отметку. */
    fun onItemClick(item: MediaItem2) {
        // An item that is already checked can still be unchecked even if it is no longer
        // selectable, for example once it is in the cloud.
        if (!isSelectable(item) && !isSelected(item)) return
        // One item can belong to several albums, and the counter of each is adjusted.
        val albumsWithItem = albums.value?.values?.filter { it.items.any { albumItem -> albumItem.itemId == item.itemId } }
        // A non-null result means the item was checked, so this click unchecks it. For example, an
        // item of size 500 lowers the total by 500.
        if (checkedItems.remove(item.itemId) != null) {
            checkedItemsFileSize -= item.size
            albumsWithItem?.forEach { it.addChecked(-1) }
        } else {
            checkedItems[item.itemId] = item
            checkedItemsFileSize += item.size
            albumsWithItem?.forEach { it.addChecked(1) }
        }
        notifySelectedChanged()
    }

    fun hasCheckedItems(): Boolean = checkedItems.isNotEmpty()

    /** Отмеченных фото (для проверки лимита тарифа). */
    fun checkedImagesCount(): Int = checkedItems.values.count { it.isImage() }

    fun onUploadClick() {
        // Does nothing when no item is checked.
        if (checkedItems.isNotEmpty()) upload()
    }
}
