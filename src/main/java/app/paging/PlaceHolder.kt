/*
 * Data-class list item carrying nothing but its item identifier.
 */
package app.paging

import app.ui.decoration.BaseListItem

data class PlaceHolder(override val itemId: String = "") : BaseListItem
