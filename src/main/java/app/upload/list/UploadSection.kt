/*
 * Section header item whose id is its title, so equal titles share one id.
 */
package app.upload.list

import app.ui.decoration.BaseListItem

data class UploadSection(val title: String, val progress: String) : BaseListItem {
    override val itemId: String
        get() = title
}
