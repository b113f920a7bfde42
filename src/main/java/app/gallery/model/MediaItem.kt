package app.gallery.model

import android.net.Uri
import app.ui.decoration.BaseListItem

interface MediaItem : BaseListItem {
    val isVideo: Boolean
    val preview: Uri
    val isShared: Boolean
    fun isDownloaded(): Boolean
    fun isSelectable(): Boolean
}
