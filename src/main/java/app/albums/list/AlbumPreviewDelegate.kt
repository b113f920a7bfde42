/*
 * Binds Album items in the albums grid: each cell shows a clipped preview image, the name, the
 * content count, favorite and shared markers, and a delete button. Edit mode is queried per item
 * through isInEditMode; in edit mode editable albums show the delete button and non-editable ones
 * are dimmed. A bind carrying the IS_IN_EDIT_MODE_CHANGED payload refreshes only these edit-mode
 * visuals. Clicks, long clicks and delete taps go to AlbumItemSelectListener,
 * AlbumItemLongClickListener and AlbumItemOpenListener, each of which receives this delegate.
 */
package app.albums.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.album.data.Album
import app.core.ResourceIds
import ru.telvolin.twomem.common.extensions.setVisible
import app.progress.animation.CornerOutlineProvider
import app.toolbar.holder.LayoutContainerViewHolder
import app.ui.decoration.BaseListItem
import app.ui.listener.OnItemClickListener
import com.bumptech.glide.Glide
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import ru.telvolin.twomem.R
import ru.telvolin.twomem.common.presentation.ui.views.SquareImageView

open class AlbumPreviewDelegate(
    val clickListener: OnItemClickListener<Album>,
    var onLongClick: () -> (Boolean),
    private val isInEditMode: (Album?) -> Boolean
) : AbsListItemAdapterDelegate<Album, BaseListItem, LayoutContainerViewHolder>() {

    /**
     * -1 marks the corner radius as not yet read; the first created holder fills it from
     * spacing_6, and every later CornerOutlineProvider reuses it.
     */
    private var placeholderRadius: Float = -1f

    override fun isForViewType(item: BaseListItem, items: MutableList<BaseListItem>, position: Int): Boolean {
        return item is Album
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
    ): LayoutContainerViewHolder {
        val holder = LayoutContainerViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.list_item_album,
                parent,
                false
            )
        )
        holder.apply {
            if (placeholderRadius == -1f) {
                placeholderRadius = itemView.resources.getDimension(R.dimen.spacing_6)
            }
        }
        holder.itemView.apply {
            (findViewById<SquareImageView>(ResourceIds.content)).outlineProvider =
                CornerOutlineProvider(placeholderRadius)
            (findViewById<SquareImageView>(ResourceIds.content)).clipToOutline = true
            setOnLongClickListener(AlbumItemLongClickListener(this@AlbumPreviewDelegate))
        }
        return holder
    }

    override fun onBindViewHolder(
        item: Album,
        holder: LayoutContainerViewHolder,
        payloads: MutableList<Any>
    ) {
        // Example: with edit mode on, a non-editable album gets a hidden delete button and alpha
        // 0.4 on its image and type icon; with edit mode off, every album gets alpha 1 and a
        // hidden delete button.
        val isInEditMode = isInEditMode.invoke(item)
        holder.getViewById<ImageView>(ResourceIds.delete).setVisible(isInEditMode && item.isEditable())
        holder.getViewById<ImageView>(ResourceIds.delete).setOnClickListener(
            AlbumItemOpenListener(this, holder, item)
        )
        val alpha = if (isInEditMode && !item.isEditable()) 0.4f else 1f
        holder.getViewById<SquareImageView>(ResourceIds.content).alpha = alpha
        holder.getViewById<ImageView>(ResourceIds.albumTypeIcon).alpha = alpha

        // Everything below is skipped for a partial bind carrying the edit-mode payload, so
        // toggling edit mode does not restart Glide loads or reset texts and icons.
        if (IS_IN_EDIT_MODE_CHANGED !in payloads) {
            holder.getViewById<ImageView>(ResourceIds.albumTypeIcon).setImageResource(
                when {
                    item.isFavorite() -> R.drawable.ic_favorite_preview
                    else -> 0
                }
            )
            holder.getViewById<View>(ResourceIds.favoriteGradient).setVisible(item.isFavorite())
            (holder.getViewById<TextView>(ResourceIds.name)).setCompoundDrawablesWithIntrinsicBounds(
                when {
                    item.isShared() -> R.drawable.ic_shared_as_link
                    else -> 0
                }, 0, 0, 0
            )
            (holder.getViewById<TextView>(ResourceIds.name)).setCompoundDrawablesWithIntrinsicBounds(
                when {
                    item.isShared() -> R.drawable.ic_shared_as_link
                    else -> 0
                }, 0, 0, 0
            )

            // The click listener is rebuilt on each full bind so that it holds the current item
            // and holder.
            holder.itemView.setOnClickListener(
                AlbumItemSelectListener(holder, this, item, payloads)
            )

            val p = item.previews

            // With a non-empty previews list, Glide is given the whole Album, which requires a
            // model loader registered for that type; otherwise it loads the single preview field.
            // The empty-album drawable covers both the loading state and a failure.
            when {
                p?.isNotEmpty() == true -> Glide.with(holder.itemView)
                    .load(item)

                else -> Glide.with(holder.itemView)
                    .load(item.preview)
            }
                .placeholder(R.drawable.ic_album_empty)
                .error(R.drawable.ic_album_empty)
                .centerCrop()
                .into(holder.getViewById<SquareImageView>(ResourceIds.content))

            holder.getViewById<TextView>(ResourceIds.name).text = item.name.capitalize()
            holder.getViewById<SquareImageView>(ResourceIds.content).clipToOutline = true
            holder.getViewById<TextView>(ResourceIds.count).text = "${item.contentCount}"
        }
    }

    companion object {
        private const val IS_IN_EDIT_MODE_CHANGED = "Payload: isInEditMode changed"
    }
}
