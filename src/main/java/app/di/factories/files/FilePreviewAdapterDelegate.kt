/*
 * Binds FolderListItem entries to file preview rows. onCreateViewHolder inflates
 * list_item_file_preview through inflateHolder, which hides the row's action icon;
 * onBindViewHolder then fills the name and info text, loads the icon with Glide and routes row
 * clicks through FileItemClickListener to the onClick lambda given at construction.
 */
package app.di.factories.files

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.telvolin.twomem.R
import app.ui.delegates.BaseItemDelegate
import app.toolbar.holder.LayoutContainerViewHolder
import app.ui.decoration.BaseListItem
import app.di.providers.ViewUtils
import ru.telvolin.twomem.features.files.folder.FolderListItem

/**
 * Adapter delegate for file preview item
 */
internal class FilePreviewAdapterDelegate(
    val onClick: (FolderListItem) -> Unit
) : BaseItemDelegate<FolderListItem>() {

    override fun isForItem(item: BaseListItem): Boolean {
        return item is FolderListItem
    }

    override fun onBindViewHolder(
        item: FolderListItem,
        holder: LayoutContainerViewHolder,
        payloads: MutableList<Any>
    ) {
        val i = item as FolderListItem
        val h = holder as LayoutContainerViewHolder
        val enabled = i.enabled
        h.itemView.isEnabled = enabled
        // Disabled items stay visible but drop to 40% opacity on all three views, and the row view
        // itself is marked disabled.
        val alpha = if (enabled) 1f else 0.4f
        val fileName = h.findViewById(R.id.fileName) as TextView
        fileName.alpha = alpha
        val fileInfo = h.findViewById(R.id.fileInfo) as TextView
        fileInfo.alpha = alpha
        val fileIcon = h.findViewById(R.id.fileIcon) as ImageView
        fileIcon.alpha = alpha
        // A new listener is set on every bind, so a recycled row reports the item it currently
        // shows.
        h.itemView.setOnClickListener(FileItemClickListener(this, i))
        fileName.text = i.name
        fileInfo.text = i.info
        // The same linkWater colour shows while the image loads and when the URL fails.
        com.bumptech.glide.Glide
            .with(fileIcon)
            .load(i.iconUrl)
            .centerCrop()
            .placeholder(R.color.linkWater)
            .error(R.color.linkWater)
            .into(fileIcon)
    }

    override fun onCreateViewHolder(parent: ViewGroup): LayoutContainerViewHolder {
        return inflateHolder(parent)
    }

    override fun inflateHolder(parent: ViewGroup): LayoutContainerViewHolder {
        val holder = super.inflateHolder(parent)
        ViewUtils.hide(holder.findViewById(R.id.fileActions) as ImageView)
        return holder
    }

    override fun layoutRes(): Int {
        return R.layout.list_item_file_preview
    }
}
