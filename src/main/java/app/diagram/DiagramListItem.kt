package app.diagram

import androidx.annotation.AttrRes
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import app.ui.decoration.BaseListItem

/**
 * Часть диаграммы и строка её расшифровки: название, размер и цвет части.
 * Цвет задаётся ресурсом [colorResId] или атрибутом темы [colorAttrResId];
 * [format] - строка для значения в штуках (без него размер выводится в байтах).
 */
class DiagramListItem(
    @StringRes val titleRes: Int,
    val size: Long,
    @ColorRes val colorResId: Int? = null,
    @AttrRes val colorAttrResId: Int? = null,
    @StringRes val format: Int? = null
) : BaseListItem {

    /** Выбрана ли строка пользователем */
    var selected: Boolean = false

    /**
     * The id comes from the title resource, so two items with the same title share an id.
     */
    override val itemId: String
        get() = titleRes.toString()
}
