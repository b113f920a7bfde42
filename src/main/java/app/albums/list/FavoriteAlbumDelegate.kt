/*
 * Binds favourite albums into the album row layout for an adapter-delegates list.
 * onCreateViewHolder inflates the row and rounds its image corners. onBindViewHolder uses the
 * isInEditMode lambda and either fully binds the album or, for an edit-mode payload, only
 * refreshes the dimming and enabled state.
 */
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

    /**
     * Claims an item only when it is an Album and isFavorite() returns true.
     */
    override fun isForViewType(item: BaseListItem, items: MutableList<BaseListItem>, position: Int): Boolean =
            item is Album && item.isFavorite()

    override fun onBindViewHolder(
            item: Album,
            holder: LayoutContainerViewHolder,
            payloads: MutableList<Any>
    ) {
        // In edit mode the row is disabled and its image and type icon drop to 40% opacity; this
        // runs on every bind, including payload-only ones.
        val inEditMode = isInEditMode(item)
        holder.itemView.isEnabled = !inEditMode
        val selectorAlpha = if (inEditMode) 0.4f else 1f
        val imageView = holder.getViewById<SquareImageView>(ResourceIds.content)
        imageView.alpha = selectorAlpha
        holder.getViewById<ImageView>(ResourceIds.albumTypeIcon).alpha = selectorAlpha
        // A bind carrying the edit-mode payload skips the full rebind, so toggling edit mode
        // changes only the opacity and enabled state without reloading the image.
        if (!payloads.contains("Payload: isInEditMode changed")) {
            holder.itemView.setOnClickListener(AlbumClickListener(holder, this, item, payloads))
            // With a non-empty previews list the Album itself is passed to Glide as the model;
            // otherwise only its single preview is loaded.
            val loader =
                    if (!item.previews.isNullOrEmpty()) Glide.with(holder.itemView).load(item) else Glide.with(holder.itemView).load(item.preview)
            loader
                    .placeholder(R.drawable.ic_album_empty)
                    .error(R.drawable.ic_album_empty)
                    .centerCrop()
                    .into(imageView)
            holder.getViewById<TextView>(ResourceIds.name).text = item.name.capitalize()
            imageView.clipToOutline = true

            val count = item.contentCount

            holder.getViewById<TextView>(ResourceIds.count).text = count.toString()
            holder.getViewById<ImageView>(ResourceIds.albumTypeIcon)
                    .setImageResource(R.drawable.ic_favorite_preview)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): LayoutContainerViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_album, parent, false)
        // The radius is read from resources only for the first holder this delegate creates and is
        // reused for every later one.
        if (radius == -1f) {
            radius = view.resources.getDimension(R.dimen.spacing_6)
        }
        view.findViewById<SquareImageView>(ResourceIds.content).outlineProvider = CornerOutlineProvider(radius)
        view.findViewById<SquareImageView>(ResourceIds.content).clipToOutline = true
        return LayoutContainerViewHolder(view)
    }

    companion object
}
