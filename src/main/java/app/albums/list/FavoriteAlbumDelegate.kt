package app.albums.list

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.album.data.Album
import app.core.ResourceIds
import app.progress.animation.CornerOutlineProvider
import app.toolbar.holder.LayoutContainerViewHolder
import app.ui.decoration.BaseListItem
import app.ui.listener.OnItemClickListener
import com.bumptech.glide.Glide
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import ru.telvolin.twomem.R
import ru.telvolin.twomem.common.presentation.ui.views.SquareImageView

/***
 * Делегат списка для элемента избранного альбома
 */
class FavoriteAlbumDelegate(
        val clickListener: OnItemClickListener<Album>,
        private val isInEditMode: (album: Album) -> Boolean
) : AbsListItemAdapterDelegate<Album, BaseListItem, LayoutContainerViewHolder>() {

    // -1f: радиус скругления ещё не прочитан из ресурсов
    private var radius: Float = -1f

    override fun isForViewType(item: BaseListItem, items: MutableList<BaseListItem>, position: Int): Boolean =
            item is Album && item.isFavorite()

    override fun onBindViewHolder(
            item: Album,
            holder: LayoutContainerViewHolder,
            payloads: MutableList<Any>
    ) {
        val inEditMode = isInEditMode(item)
        holder.itemView.isEnabled = !inEditMode
        val selectorAlpha = if (inEditMode) 0.4f else 1f
        val imageView = holder.findCachedViewById(ResourceIds.content) as SquareImageView
        imageView.alpha = selectorAlpha
        (holder.findCachedViewById(ResourceIds.albumTypeIcon) as ImageView).alpha = selectorAlpha
        if (!payloads.contains("Payload: isInEditMode changed")) {
            holder.itemView.setOnClickListener(AlbumClickListener(holder, this, item, payloads))
            val loader =
                    if (!item.previews.isNullOrEmpty()) Glide.with(holder.itemView).load(item) else Glide.with(holder.itemView).load(item.preview)
            loader
                    .b(R.drawable.ic_album_empty)
                    .a(R.drawable.ic_album_empty)
                    .c()
                    .into(imageView)
            (holder.findCachedViewById(ResourceIds.name) as TextView).text = item.name.capitalize()
            imageView.clipToOutline = true

            val count = item.contentCount

            (holder.findCachedViewById(ResourceIds.count) as TextView).text = count.toString()
            (holder.findCachedViewById(ResourceIds.albumTypeIcon) as ImageView)
                    .setImageResource(R.drawable.ic_favorite_preview)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): LayoutContainerViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_album, parent, false)
        if (radius == -1f) {
            radius = view.resources.getDimension(R.dimen.spacing_6)
        }
        view.findViewById<SquareImageView>(ResourceIds.content).outlineProvider = CornerOutlineProvider(radius)
        view.findViewById<SquareImageView>(ResourceIds.content).clipToOutline = true
        return LayoutContainerViewHolder(view)
    }

    companion object
}
