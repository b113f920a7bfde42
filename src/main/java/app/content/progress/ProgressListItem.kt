/*
 * Single list item whose fixed itemId lets the progress row be found by id.
 */
package app.content.progress

import app.ui.decoration.BaseListItem

object ProgressListItem : BaseListItem {
    override val itemId: String = "progress_list_item"
}
