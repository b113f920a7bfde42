package ru.telvolin.twomem.features.media.item.add

import android.app.Activity
import android.os.Bundle
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import ru.telvolin.api.entities.response.StorageSpaceResponse
import ru.telvolin.twomem.R
import ru.telvolin.twomem.common.presentation.dialog.AlertData
import ru.telvolin.twomem.common.presentation.viewmodel.BaseFragmentViewModel
import app.di.providers.Optional
import app.block.BlockScreenFactory
import app.gallery.model.MediaItem
import app.data.store.LoadItemsCallable
import app.duplicate.state.DuplicateInteractor
import app.provider.limits.dao.TariffRepository

class AddMediaViewModel @Inject constructor(
    private val getImagesUseCase: GetGalleryImagesUseCase,
    private val tariffRepository: TariffRepository,
    private val duplicateInteractor: DuplicateInteractor,
    private val cloudTracker: InCloudTracker,
) : BaseFragmentViewModel() {

    var isSelected: (MediaItem) -> Boolean = { checkedItems.containsKey(it.itemId) }

    private val album: BehaviorSubject<Optional<PhoneAlbum>> = BehaviorSubject.create()
    private val albums: BehaviorSubject<Map<String, PhoneAlbum>> = BehaviorSubject.create()

    private fun currentAlbum(): PhoneAlbum? = album.value?.getOrNull()

    private val checkedItems: MutableMap<String, MediaItem> = mutableMapOf()

    private val selectedImagesCount: BehaviorSubject<Int> = BehaviorSubject.createDefault(checkedItems.size)

    private lateinit var spaceStorageObservable: Single<StorageSpaceResponse>

    private var checkedItemsFileSize: Long = 0

    private fun findItemPosition(item: MediaItem): Int {
        return currentAlbum()?.items?.binarySearch(comparison = ItemComparator(item)) ?: -1
    }

    private fun getAlbum(albumName: String?): PhoneAlbum? = albumName?.let { albums.value?.get(it) }

    private fun closeAlbum() {
        album.onNext(Optional.empty())
    }

    private fun deselectAll() {
        albums.value?.values?.forEach { it.checkedItems = 0 }
        checkedItemsFileSize = 0
        checkedItems.clear()
        notifySelectedChanged()
    }

    fun isVideoAvailable(): Boolean {
        return BlockScreenFactory.isVideoAvailable(getBlockFeatureUseCase())
    }

    fun isSelectable(item: MediaItem): Boolean {
        return !isInCloud(item) &&
                (item.isImage || (item.isVideo && item.isVideoLengthValid && isVideoAvailable()))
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
            it.values.first().checkedItems = checkedItems.size
            albums.onNext(it)
            album.value?.let { album.onNext(it) }
        }
    }

    private fun loadAlbums() {
        addDisposable(
            Single.fromCallable(LoadItemsCallable(getImagesUseCase.repository))
                .map(AlbumsMapper(getImagesUseCase))
                .async()
                .subscribe(
                    {
                        albums.onNext(it)
                        closeAlbum()
                    },
                    { onLoadDataError(it) { loadAlbums() } }
                )
        )
    }

    private fun loadSpaceStorage() {
        tariffRepository.invalidateStorageData()
        spaceStorageObservable = tariffRepository.storageData
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        addDisposable(
            spaceStorageObservable.subscribe(
                { },
                {
                    obtainError(
                        R.string.error_action,
                        onRetry = { loadSpaceStorage() }
                    )
                }
            )
        )
    }

    private fun imagesForUploadSize(): String {
        return resourcesHandler.formatSize(checkedItemsFileSize)
    }

    fun isInCloud(item: MediaItem): Boolean {
        return with(cloudTracker) {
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
        cloudTracker.selectedId = arguments?.getString("Extras key - id")
        addDisposable(
            duplicateInteractor.stateObservable
                .filter { it !is DuplicateStatus.Placeholder }
                .firstOrError()
                .wrapWithProgress()
                .safeSubscribe {}
        )
    }

    private fun upload() {
        addDisposable(
            tariffRepository.getCurrentTariff()
                .flatMap { tariff ->
                    if (tariff.hasPhotoLimit)
                        spaceStorageObservable.map(StorageUsageMapper(this)).toMaybe()
                    else
                        Maybe.just(false to 0)
                }
                .onErrorResumeNext(Maybe.just(false to 0))
                .defaultIfEmpty(false to 0)
                .async()
                .subscribe(
                    { resultPair ->
                        if (resultPair.first)
                            showAlert(
                                AlertData(
                                    title = getFormattedString(R.string.limit_tariff_warning, resultPair.second),
                                    confirmButtonResource = R.string.exchange_tariff,
                                    cancelButtonResource = R.string.common_cancel,
                                    callback = ToggleChangeHandler(this),
                                )
                            )
                        else
                            onResult(Activity.RESULT_OK, resultData())
                    },
                    obtainError(R.string.error_load_item, onRetry = ::upload)
                )
        )
    }

    private fun resultData(): Bundle {
        return Bundle().apply {
            putParcelableArrayList("Extras key - data", ArrayList(checkedItems.values))

            // Adding ids of the selected screenshots
            val screenshotsId = with(getAlbum("Screenshots")?.items) {
                this?.filter { isSelected(it) }?.map { it.itemId }
            }
            screenshotsId?.run {
                putStringArrayList(SHOW_STYLE_SCREENSHOT_KEY, ArrayList<String>(this))
            }
        }
    }

    override fun obtainParentArguments(parentArguments: Bundle?, childArguments: Bundle?) {
        appViewModel.navigate("/gallery/add_media", isStartForResult)
    }

    companion object {
        private const val SHOW_STYLE_SCREENSHOT_KEY = "screenshots"
    }
}
