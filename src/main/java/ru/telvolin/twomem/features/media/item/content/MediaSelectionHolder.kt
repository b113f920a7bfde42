package ru.telvolin.twomem.features.media.item.content

import app.cache.factory.BaseSelectionUseCase
import app.cache.factory.BaseSelectionUseCase.SelectionMode
import app.gallery.model.SelectionInfo
import app.ui.decoration.BaseListItem
import io.reactivex.Observable
import ru.telvolin.twomem.R
import ru.telvolin.twomem.common.utils.IResourcesHolder

/**
 * Режим выбора на экранах со списком медиа.
 * @param S элемент, который выбирает пользователь
 */
interface MediaSelectionHolder<S : BaseListItem> : IResourcesHolder {

    val selectionUseCase: BaseSelectionUseCase<S>

    /**
     * Emits only when the mode really switches, so repeated SELECTION values do not reach
     * subscribers again.
     */
    fun isSelectionMode(): Observable<Boolean> =
        selectionUseCase.selectionModeSubject.map { it == SelectionMode.SELECTION }.distinctUntilChanged()

    fun isInSelectionMode(): Boolean = selectionUseCase.isInSelectionMode()

    fun enableSelectionMode() {
        selectionUseCase.changeSelectionMode(SelectionMode.SELECTION)
    }

    fun exitSelectionMode() {
        selectionUseCase.changeSelectionMode(SelectionMode.VIEW)
    }

    fun selectionTitle(): String = getFormattedString(R.string.selected, selectionUseCase.checkedCount())

    /**
     * The cast is unchecked and erased. An item of another type fails only where the use case uses
     * it as S.
     */
    @Suppress("UNCHECKED_CAST")
    fun selectionInfo(item: BaseListItem): SelectionInfo = selectionUseCase.getSelectionInfo(item as S)

    /** Выбранные элементы. */
    val selectedItems: List<S>
        get() = selectionUseCase.selectedItems()
}
