package app.media.album.show

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.di.providers.visible
import app.entities.ItemWithStatus
import app.gallery.model.MediaItem
import app.gallery.model.PreviewItem
import app.toolbar.holder.LayoutContainerViewHolder
import app.ui.decoration.BaseListItem
import app.ui.delegates.BaseItemDelegate
import ru.telvolin.twomem.R
import ru.telvolin.twomem.common.presentation.ui.views.SquareImageView

class UploadingPreviewDelegate(
    private val isSelectionMode: () -> Boolean
) : BaseItemDelegate() {

    override fun isForItem(item: BaseListItem) = item is PreviewItem && item is ItemWithStatus && item.isUploading()

    override fun layoutRes() = R.layout.item_uploading_preview

    override fun bindItem(item: Any, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        val mediaItem = item as PreviewItem
        val themedHolder = holder as LayoutContainerViewHolder

        // Отображаем превью элемента в альбоме
        p0.b.a.c.a(themedHolder.getViewById<SquareImageView>(R.id.preview)).a(mediaItem.preview)
            .b(R.color.linkWater)
            .a(R.color.linkWater)
            .a(themedHolder.getViewById<SquareImageView>(R.id.preview))

        // В режиме выбора затемняем превью элемента
        with(themedHolder.getViewById<ImageView>(R.id.preview)) { alpha = if (isSelectionMode()) 0.55f else 1f }

        if (mediaItem is MediaItem) {
            //  Отображаем длительность видео
            with(themedHolder.getViewById<TextView>(R.id.videoLength)) {
                visible(mediaItem.isVideo())
                text = mediaItem.formattedLength
            }

            // Показываем градиент, если видео
            themedHolder.getViewById<ImageView>(R.id.bottomGradient).visible(mediaItem.isVideo())
        }
    }
}
