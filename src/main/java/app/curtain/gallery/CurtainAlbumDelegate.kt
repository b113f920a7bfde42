/*
 * Binds album cells in the curtain gallery: a rounded square preview, favorite and shared markers,
 * the name and the count. Outline clipping is set up once when the holder is created. Each bind
 * then sets the click listener and all contents again, so a recycled cell keeps nothing from the
 * album it showed before.
 */
package app.curtain.gallery

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.album.data.Album
import app.core.ResourceIds
import app.di.providers.setVisible
import app.progress.animation.CornerOutlineProvider
import app.toolbar.holder.LayoutContainerViewHolder
import app.ui.listener.OnItemClickListener
import kotlin.text.StringsKt__StringsJVMKt
import ru.telvolin.twomem.R
import ru.telvolin.twomem.common.presentation.ui.views.SquareImageView

class CurtainAlbumDelegate(val clickListener: OnItemClickListener<Album>) :
    p0.g.a.b() {

    /**
     * -1 means the radius has not been read yet. It is loaded from resources for the first created
     * view and reused for every later one.
     */
    private var cornerRadius = -1f

    override fun a(
        item: Any, viewHolder: RecyclerView.ViewHolder, payloads: MutableList<Any>
    ) {
        val album = item as Album
        val holder = viewHolder as LayoutContainerViewHolder

        holder.getViewById<SquareImageView>(ResourceIds.content)
            .setOnClickListener(AlbumClickListener(holder, this, album))

        // Resource 0 clears the icon, so a recycled cell from a favorite album shows no icon.
        holder.getViewById<ImageView>(ResourceIds.albumTypeIcon)
            .setImageResource(if (album.isFavorite) R.drawable.ic_favorite_preview else 0)

        holder.getViewById<View>(ResourceIds.curtainFavoriteGradient)
            .setVisible(album.isFavorite)

        // Only the start drawable is set, and 0 removes it for albums that are not shared.
        holder.getViewById<TextView>(ResourceIds.name).setCompoundDrawablesWithIntrinsicBounds(
            if (album.isShared) R.drawable.ic_shared_as_link else 0, 0, 0, 0
        )
        (if (!album.previews.isNullOrEmpty()) {
            p0.b.a.c.a(holder.itemView).a(album)
        } else {
            p0.b.a.c.a(holder.itemView).a(album.preview)
        }).b(R.drawable.ic_album_empty).a(R.drawable.ic_album_empty).c()
            .a(holder.getViewById<SquareImageView>(ResourceIds.content))

        holder.getViewById<TextView>(ResourceIds.name).text = StringsKt__StringsJVMKt.a(album.name)
        holder.getViewById<TextView>(ResourceIds.count).text = album.contentCount.toString()
    }

    override fun a(item: Any, items: MutableList<Any>, position: Int): Boolean = item is Album

    override fun a(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_curtain_album, parent, false)

        if (cornerRadius == -1f) {
            cornerRadius = view.resources.getDimension(R.dimen.spacing_6)
        }
        // Outline and clipping depend only on the shared radius, so they are applied once at
        // creation instead of on every bind.
        view.findViewById<SquareImageView>(ResourceIds.content)
            .apply {
                outlineProvider =
                    CornerOutlineProvider(cornerRadius)
                clipToOutline = true
            }

        return LayoutContainerViewHolder(view)
    }
}
