/*
 * One row of the more section. Its list id is its content type, so rows built with different type
 * strings stay distinct.
 */
package app.curtain.gallery

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.ui.decoration.BaseListItem

data class MoreCurtainUiModel(
    val contentType: String = "moreItem",
    @DrawableRes val imageRes: Int,
    @StringRes val textRes: Int,
    val countItem: Int
) : BaseListItem {

    override val itemId: String
        get() = contentType
}
