package ru.telvolin.twomem.features.media.item.show

import android.os.Bundle
import app.album.data.Album
import app.album.data.DeleteFromAlbumUseCase
import app.data.store.TrashFromGalleryUseCase
import app.gallery.model.MediaItem2
import app.media.more.ContentScreenFactory
import app.media.more.ShowMoreMediaViewModel
import app.media.show.PlayerPager
import app.ui.base.NamedEventWithPayload
import app.ui.decoration.BaseListItem
import app.ui.decoration.ItemClickListener
import io.reactivex.Observable
import ru.telvolin.twomem.R
import ru.telvolin.twomem.common.extensions.applySchedulers

/**
 * Модель просмотра медиа по одному (ShowMediaScreen): медиа галереи или альбома, начиная с нажатого;
 * меню просмотра — как у просмотра раздела, удаление вне альбома уносит медиа в корзину.
 */
class ShowMediaViewModel(
    deleteFromAlbumUseCase: DeleteFromAlbumUseCase,
    trackerFactory: ContentScreenFactory,
    showMediaItemHolder: PlayerPager,
    private val trashFromGalleryUseCase: TrashFromGalleryUseCase
) : ShowMoreMediaViewModel(deleteFromAlbumUseCase, trackerFactory, showMediaItemHolder), ItemClickListener<BaseListItem> {

    /** Медиа, с которого начат просмотр, пока список к нему не перешёл */
    private var startItemId: String? = null

    override fun obtainArguments(arguments: Bundle?) {
        // The start id is read only on the first call, so later calls do not bring back a start
        // item that was already reached.
        if (!isArgumentsObtained) startItemId = arguments?.getString("Extras key - data")
        // без альбома просматриваются медиа галереи
        if (arguments?.getParcelable<Album>("Extras key - album") == null) arguments?.putString("contentType", "gallery")
        // contentType is written into the arguments before the base class reads them.
        super.obtainArguments(arguments)
    }

    /** Страницы просмотра: медиа без строк состояния синхронизации */
    fun models(): Observable<List<BaseListItem>> = contentPages.map { it.filterIsInstance<MediaItem2>() }

    /** Как только нажатое медиа есть в списке, просмотр переходит к нему (один раз) */
    fun moveToPosition() {
        // After the first move startItemId is null, so later calls do nothing.
        val id = startItemId ?: return
        val position = contentTracker.lastList?.indexOfFirst { (it as? MediaItem2)?.itemId == id } ?: -1
        // The item is not loaded yet. The id is kept, and the next call tries again.
        if (position < 0) return
        startItemId = null
        publishEvent(NamedEventWithPayload("Move to position", position))
    }

    /** Показанная страница: трекер догружает соседние */
    override fun onItemsClick(items: List<BaseListItem>, position: Int) {
        // The tracker learns the shown page, so it can load the pages around it.
        contentTracker.obtainPosition(position)
    }

    override fun onDeleteClick() {
        // Inside an album, deletion goes through the base class.
        if (album != null) return super.onDeleteClick()
        // With no current media item, nothing is deleted.
        val item = currentItem.value?.let { getMediaItem(it) } ?: return
        trashFromGalleryUseCase.trash(listOf(item))
            .applySchedulers()
            .subscribe({ sendEvent("delete") }, obtainError(R.string.error_action) { onDeleteClick() })
            .add()
    }
}
