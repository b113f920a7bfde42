/*
 * Error row with an optional description, an action label and one fixed itemId shared by all
 * instances.
 */
package app.content.progress

import app.ui.decoration.BaseListItem

data class ErrorListItem(
    val description: CharSequence?,
    val action: CharSequence
) : BaseListItem {
    override val itemId: String = "error_list_item"
}
