package app.media.content.sync

import androidx.recyclerview.widget.GridLayoutManager
import app.gallery.model.MediaItem
import app.paging.PlaceHolder
import ru.telvolin.twomem.features.media.item.gallery.GalleryFragment

/**
 * Превью медиа занимают одну колонку сетки галереи, заголовки разделов и прочие строки - всю ширину.
 */
class MediaSpanSizeLookup(
    private val fragment: GalleryFragment,
    private val manager: GridLayoutManager
) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int {
        val item = fragment.adapter.items?.getOrNull(position)
        // Positions with no item, such as out of range, take the full-width branch because null is
        // neither a MediaItem nor a PlaceHolder.
        return if (item !is MediaItem && item !is PlaceHolder) manager.spanCount else 1
    }
}
