package app.media.show

import com.google.android.exoplayer2.Player

/**
 * T is the item type; bind returns the Player for that item.
 */
interface MediaPagerHost<T> {
    /** Позиция страницы, которую выбрал пользователь. */
    var pageListener: ((Int) -> Unit)?

    /** Элемент списка по позиции. */
    var itemProvider: ((Int) -> T?)?

    fun bind(data: T): Player

    /**
     * Index-based notifications about changes to the backing data.
     */
    fun onItemInserted(index: Int)
    fun onItemChanged(index: Int)
    fun onDataCleared()

    fun onRefresh()
}
