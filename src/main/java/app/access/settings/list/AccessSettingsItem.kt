/*
 * Row data for the access-settings list. The details value feeds the image load, and enabled
 * defaults to false.
 */
package app.access.settings.list

import app.ui.decoration.BaseListItem

class AccessSettingsItem(
    override val itemId: String,
    val iconResId: Int?,
    val details: String?,
    val name: String,
    val marked: Boolean,
    val showMore: Boolean,
    val enabled: Boolean = false
) : BaseListItem
