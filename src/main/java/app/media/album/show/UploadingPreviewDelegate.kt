/*
 * Binds list items whose previews are still uploading to the uploading-preview layout. isForItem
 * selects them; onBindViewHolder loads the preview with Glide, using one color as both placeholder
 * and error image, dims it while the selection-mode lambda returns true, and for MediaItem2 shows
 * the video length and bottom gradient only for videos.
 */
package app.media.album.show

import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import ru.telvolin.twomem.common.utils.visible
import app.entities.ItemWithStatus
import app.gallery.model.IPreview
import app.gallery.model.MediaItem2
import app.toolbar.holder.LayoutContainerViewHolder
import app.ui.decoration.BaseListItem
import app.ui.delegates.BaseItemDelegate
import ru.telvolin.twomem.R
import ru.telvolin.twomem.common.presentation.ui.views.SquareImageView

class UploadingPreviewDelegate(
    private val isSelectionMode: () -> Boolean
) : BaseItemDelegate<IPreview>() {

    /**
     * The item has to be both an IPreview and an ItemWithStatus with isUploading set; items that
     * have finished uploading are not handled by this delegate.
     */
    override fun isForItem(item: BaseListItem) = item is IPreview && item is ItemWithStatus && item.isUploading

    override fun layoutRes() = R.layout.item_uploading_preview

    /**
     * The selection-mode lambda is read on each bind, so the dimming reflects the mode at the
     * moment the row is bound.
     */
    override fun onBindViewHolder(item: IPreview, holder: LayoutContainerViewHolder, payloads: MutableList<Any>) {
        val mediaItem = item
        val themedHolder = holder

        // Отображаем превью элемента в альбоме
        Glide.with(themedHolder.getViewById<SquareImageView>(R.id.preview)).load(mediaItem.preview)
            .placeholder(R.color.linkWater)
            .error(R.color.linkWater)
            .into(themedHolder.getViewById<SquareImageView>(R.id.preview))

        // В режиме выбора затемняем превью элемента
        with(themedHolder.getViewById<ImageView>(R.id.preview)) { alpha = if (isSelectionMode()) 0.55f else 1f }

        // Previews that are not MediaItem2 leave the video length and gradient views untouched.
        if (mediaItem is MediaItem2) {
            //  Отображаем длительность видео
            with(themedHolder.getViewById<TextView>(R.id.videoLength)) {
                visible = mediaItem.isVideo()
                text = mediaItem.getFormattedLength()
            }

            // Показываем градиент, если видео
            themedHolder.getViewById<ImageView>(R.id.bottomGradient).visible = mediaItem.isVideo()
        }
    }
}
