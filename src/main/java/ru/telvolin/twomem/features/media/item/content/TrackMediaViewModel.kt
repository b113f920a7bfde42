package ru.telvolin.twomem.features.media.item.content

import android.os.Bundle
import app.cache.factory.BaseSelectionUseCase
import app.cache.factory.BaseSelectionUseCase.SelectionMode
import app.content.progress.ContentProgressState
import app.gallery.model.SelectionInfo
import app.ui.base.TrackContentViewModel
import app.ui.decoration.BaseListItem
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import ru.telvolin.twomem.R
import ru.telvolin.twomem.features.media.item.content.MediaContentViewModel.ItemsChange

/**
 * Модель экрана со списком медиа, который ведёт постраничный трекер: режим выбора и изменения выбора.
 * @param T элемент списка
 * @param S элемент, который выбирает пользователь
 */
abstract class TrackMediaViewModel<T : BaseListItem, S : BaseListItem> : TrackContentViewModel<T>(), MediaSelectionHolder<S> {

    abstract override val selectionUseCase: BaseSelectionUseCase<S>

    private val changesSubject = PublishSubject.create<ItemsChange>()

    /** Текущая отправка медиа, её можно отменить из диалога прогресса. */
    protected var shareDisposable: Disposable? = null

    override fun onCreate(arguments: Bundle?) {
        super.onCreate(arguments)
        // Same marker as MediaContentViewModel, so both kinds of screen share one redraw payload.
        selectionUseCase.payloadMarker = MediaContentViewModel.PAYLOAD_SELECTION_CHANGED
        // For a whole-list change, the size comes from the tracker's last list. For example, 50
        // loaded items give 50, and before the first page it is 0.
        selectionUseCase.onChanged = { position, count, payload ->
            // count 0 - изменился выбор всего списка
            val itemsCount = if (count == 0) contentTracker.lastList?.size ?: 0 else count
            changesSubject.onNext(ItemsChange(position, itemsCount, payload))
        }
    }

    /** Состояние содержимого: список, заглушка пустого списка, загрузки или ошибки. */
    fun contentState(): Observable<ContentProgressState> = mapStates()

    /** Изменения выбора: позиции, которые надо перерисовать. */
    fun changes(): Observable<ItemsChange> = changesSubject.hide()

    fun hasSelectedItems(): Boolean = selectionUseCase.checkedCount() > 0

    fun cancelSharing() {
        // Does nothing while no sharing has started.
        shareDisposable?.dispose()
    }

    open fun refresh() {
        refreshItems()
    }

    abstract fun onItemClick(item: T, position: Int)

    /** Долгое нажатие включает режим выбора и выбирает элемент. */
    @Suppress("UNCHECKED_CAST")
    open fun onItemLongClick(item: T, position: Int) {
        // A long press always toggles the item. Selection mode is switched on first, so the toggle
        // happens in that mode.
        if (!isInSelectionMode()) {
            enableSelectionMode()
        }
        selectionUseCase.changeSelection(item as S, position)
    }
}
