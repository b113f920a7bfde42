package ru.telvolin.twomem.features.files.search

import android.net.Uri
import android.os.Bundle
import app.cache.factory.BaseSelectionUseCase.SelectionMode
import app.content.progress.ContentProgressState
import app.content.progress.EmptyStateModel
import app.di.factories.FolderScreen
import app.di.factories.FolderSelectionTracker
import app.files.search.FileSearchItem
import app.files.search.FilesSearchContentTracker
import app.files.search.SelectedCountMapper
import app.gallery.model.SelectionInfo
import app.ui.base.TrackContentViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject
import ru.telvolin.twomem.R
import ru.telvolin.twomem.features.files.folder.FilePreview

/**
 * Модель поиска файлов по имени: результаты поиска, выбор файлов, открытие папки или файла.
 */
class FilesSearchViewModel(
    override val contentTracker: FilesSearchContentTracker,
    val selectionTracker: FolderSelectionTracker
) : TrackContentViewModel<FileSearchItem>() {

    private val selectionChanges = PublishSubject.create<Boolean>()
    private val itemChanges = PublishSubject.create<Pair<Uri, FilePreview>>()

    override fun onCreate(arguments: Bundle?) {
        super.onCreate(arguments)
        appViewModel.trackScreen("/files/search")
        // Replaces the tracker's onChanged. Every selection change emits the current selection
        // mode to selectionChanges.
        selectionTracker.payloadMarker = "Payload: check changed"
        selectionTracker.onChanged = { _, _, _ -> selectionChanges.onNext(selectionTracker.isInSelectionMode()) }
    }

    // Пустой результат экран показывает своей заглушкой
    override fun emptyState(): ContentProgressState = EmptyStateModel(null, null, 0)

    /**
     * Emits only when entering or leaving selection mode.
     */
    fun isSelectionMode(): Observable<Boolean> =
        selectionTracker.selectionModeSubject.map { it == SelectionMode.SELECTION }.distinctUntilChanged()

    fun isInSelectionMode(): Boolean = selectionTracker.isInSelectionMode()

    /** Заголовок режима выбора: число выбранных файлов. */
    fun createSelectedTitle(): Observable<String> = selectionChanges.map(SelectedCountMapper(this))
        .startWith(getFormattedString(R.string.selected, selectionTracker.checkedCount()))

    /** Файл, скачанный для открытия в приложении устройства. */
    fun itemChanges(): Observable<Pair<Uri, FilePreview>> = itemChanges

    /** Пока экран на виду: новый запрос снимает выбор. */
    fun actionEvents(): Observable<Unit> = contentTracker.searchQuery.distinctUntilChanged()
        .doOnNext { if (isInSelectionMode()) selectionTracker.changeSelectionMode(SelectionMode.VIEW) }
        .map { Unit }

    fun itemStateOf(item: FilePreview): SelectionInfo = selectionTracker.getSelectionInfo(item)

    fun onFileClick(item: FilePreview, position: Int) {
        // Selection mode is checked first, so in that mode a folder click toggles selection
        // instead of opening the folder.
        when {
            isInSelectionMode() -> selectionTracker.changeSelection(item, position)
            item.isFolder -> router.navigateTo(FolderScreen(item.id))
            else -> contentTracker.filesRepository.cacheUri(item)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ itemChanges.onNext(it to item) }, { onError(it) })
                .add()
        }
    }

    fun onFileLongClick(item: FilePreview, position: Int) {
        if (!isInSelectionMode()) {
            // A long click enters selection mode if needed and always toggles the item.
            selectionTracker.changeSelectionMode(SelectionMode.SELECTION)
        }
        selectionTracker.changeSelection(item, position)
    }

    fun onFileOptionsClick(item: FilePreview) {
        // The position comes from the last list. It is 0 when that list is null, and indexOf gives
        // -1 when the item is not in it.
        onFileLongClick(item, contentTracker.lastList?.indexOf(item) ?: 0)
    }

    fun isCancelMenuVisible(): Boolean = isInSelectionMode()

    fun onActionSelected(itemId: Int) {
        if (itemId == R.id.cancel) {
            selectionTracker.changeSelectionMode(SelectionMode.VIEW)
            // Pushes an update to selectionChanges, which feeds the selected title, after leaving
            // selection.
            selectionChanges.onNext(false)
        }
    }
}
