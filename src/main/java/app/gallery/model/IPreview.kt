package app.gallery.model

import android.net.Uri
import app.ui.decoration.BaseListItem

/**
 * Элемент сетки превью (медиа, альбом, загрузка).
 */
interface IPreview : BaseListItem {
    /**
     * Nullable, so callers must handle items that have no preview image.
     */
    val preview: Uri?
    fun isVideo(): Boolean
    fun isShared(): Boolean
    fun isDownloaded(): Boolean
    fun isSelectable(): Boolean
}
