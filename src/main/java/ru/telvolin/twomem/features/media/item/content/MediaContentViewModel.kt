package ru.telvolin.twomem.features.media.item.content

import android.os.Bundle
import androidx.recyclerview.widget.AsyncDifferConfig
import app.cache.factory.BaseSelectionUseCase
import app.cache.factory.BaseSelectionUseCase.SelectionMode
import app.content.progress.ContentProgressState
import app.gallery.model.SelectionInfo
import app.ui.base.ListViewModel
import app.ui.decoration.BaseListItem
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import ru.telvolin.twomem.R

/**
 * Модель экрана со списком медиа: состояние содержимого, режим выбора и изменения выбора.
 * @param T элемент списка
 * @param S элемент, который выбирает пользователь
 */
abstract class MediaContentViewModel<T : BaseListItem, S : BaseListItem> : ListViewModel<T>(), MediaSelectionHolder<S> {

    abstract override val selectionUseCase: BaseSelectionUseCase<S>

    override val asyncConfig: AsyncDifferConfig<BaseListItem>? = null

    /**
     * A behavior subject, so currentState and late subscribers get the last posted state.
     */
    private val contentStateSubject = BehaviorSubject.create<ContentProgressState>()

    /**
     * A publish subject: changes emitted before anyone subscribes are lost.
     */
    private val changesSubject = PublishSubject.create<ItemsChange>()

    /** Последнее состояние содержимого. */
    val currentState: ContentProgressState?
        get() = contentStateSubject.value

    override fun onCreate(arguments: Bundle?) {
        super.onCreate(arguments)
        // Same value as the "Selection-Changed" payload that AddMediaFragment uses for selection
        // redraws.
        selectionUseCase.payloadMarker = PAYLOAD_SELECTION_CHANGED
        // For example, count 0 with 30 loaded models gives ItemsChange(position, 30, payload).
        // With no models yet, it gives 0.
        selectionUseCase.onChanged = { position, count, payload ->
            // count 0 - изменился выбор всего списка
            val itemsCount = if (count == 0) models.value?.size ?: 0 else count
            changesSubject.onNext(ItemsChange(position, itemsCount, payload))
        }
    }

    fun contentState(): Observable<ContentProgressState> = contentStateSubject.hide()

    protected fun postContentState(state: ContentProgressState) {
        contentStateSubject.onNext(state)
    }

    /** Изменения выбора: позиции, которые надо перерисовать. */
    fun changes(): Observable<ItemsChange> = changesSubject.hide()

    /** Экран открыт для выбора медиа и вернёт выбранное. */
    fun isPickerMode(): Boolean = isStartForResult()

    abstract fun refresh()

    abstract fun onItemClick(item: T, position: Int)

    abstract fun onItemLongClick(item: T, position: Int)

    /**
     * Redraw count items from position, passing payload for a partial rebind.
     */
    data class ItemsChange(val position: Int, val count: Int, val payload: Any?)

    companion object {
        const val PAYLOAD_SELECTION_CHANGED = "Selection-Changed"
    }
}
