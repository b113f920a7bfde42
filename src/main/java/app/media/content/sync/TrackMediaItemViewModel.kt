package app.media.content.sync

import android.os.Bundle
import app.albums.list.AlbumsScreen
import app.cache.factory.BaseSelectionUseCase
import app.content.progress.MediaMenuFactory
import app.di.context.DownloadHandler
import app.gallery.model.MediaItem2
import app.offline.OfflineUseCase
import app.ui.callback.MenuItem2
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import ru.telvolin.twomem.R
import ru.telvolin.twomem.features.media.item.content.TrackMediaViewModel

/**
 * Модель экрана со списком медиа облака: выбор медиа и панель действий с выбранным
 * (в альбом, скачать, офлайн-доступ, удалить). Зависимости действий задаёт компонент экрана.
 */
abstract class TrackMediaItemViewModel : TrackMediaViewModel<MediaItem2, MediaItem2>() {

    /**
     * All three lateinit dependencies must be assigned before a selection action runs, or reading
     * them throws UninitializedPropertyAccessException.
     */
    lateinit var menuFactory: MediaMenuFactory

    lateinit var downloader: DownloadHandler

    lateinit var offlineUseCase: OfflineUseCase

    override val selectionUseCase: BaseSelectionUseCase<MediaItem2> = ItemSelectionUseCase()

    override fun onCreate(arguments: Bundle?) {
        super.onCreate(arguments)
        // панель действий видна в режиме выбора и обновляется при каждом изменении выбора
        Observable.merge(isSelectionMode(), changes().map { isInSelectionMode() })
            .observeOn(AndroidSchedulers.mainThread())
            .safeSubscribe { isSelection ->
                if (isSelection) {
                    val selected = selectedItems
                    // An empty selection counts as not offline, because all() alone would return
                    // true for an empty list.
                    val isOffline = selected.isNotEmpty() && selected.all { it.isDownloaded(resourcesProvider) }
                    showToolbar(toolbarMenu(isOffline)) { onActionMenuItemClick(isOffline, it) }
                } else {
                    hideToolbar()
                }
            }
            .add()
    }

    /** Удаление выбранных медиа: у каждого экрана своё. */
    abstract fun onDeleteClick()

    /** Пункты панели действий с выбранными медиа; [isOffline] - все выбранные доступны офлайн. */
    open fun toolbarMenu(isOffline: Boolean): ArrayList<MenuItem2> =
        menuFactory.shareMenuItems(isOffline, hasSelectedItems()).filterTo(ArrayList()) { it.id != R.id.share }

    open fun onActionMenuItemClick(isOffline: Boolean, menuItem: MenuItem2) {
        val selected = selectedItems
        when (menuItem.id) {
            R.id.copy -> navigateTo(AlbumsScreen(selected, R.string.to_album))
            R.id.download -> downloader.downloadItems(selected)
            R.id.offline -> toggleOffline(isOffline, selected)
            // Delete returns early and stays in selection mode, so the screen's own delete flow
            // still sees the selection.
            R.id.deleteContent -> {
                onDeleteClick()
                return
            }
        }
        // Every other action, including unknown ids, leaves selection mode right after it starts.
        exitSelectionMode()
    }

    private fun toggleOffline(isOffline: Boolean, selected: List<MediaItem2>) {
        val operation = if (isOffline) {
            offlineUseCase.fromOffline(selected)
        } else {
            // Only items not yet downloaded are sent offline; a retry reuses the original
            // selection and filters it again.
            offlineUseCase.toOffline(selected.filterNot { it.isDownloaded(resourcesProvider) }).ignoreElement()
        }
        operation.observeOn(AndroidSchedulers.mainThread())
            .subscribe({ refreshItems() }, obtainError(R.string.error_action) { toggleOffline(isOffline, selected) })
            .add()
    }

    /** Выбор медиа по нажатию в режиме выбора. */
    private class ItemSelectionUseCase : BaseSelectionUseCase<MediaItem2>() {

        override fun changeSelection(item: MediaItem2, position: Int) {
            // Taps outside selection mode change nothing.
            if (!isInSelectionMode()) return
            // Toggles the item: if its itemId was present it is removed, otherwise it is added
            // under that id.
            if (checkedItems.remove(item.itemId) == null) {
                checkedItems[item.itemId] = item
            }
            onChanged(position, 1, payloadMarker)
        }
    }
}
