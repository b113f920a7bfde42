package app.di.factories.files

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.telvolin.twomem.R
import app.ui.delegates.BaseItemDelegate
import app.toolbar.holder.LayoutContainerViewHolder
import ru.telvolin.twomem.common.ui.adapter.items.BaseListItem
import app.di.providers.ViewUtils
import ru.telvolin.twomem.features.files.folder.FolderListItem

/**
 * Adapter delegate for file preview item
 */
internal class FilePreviewAdapterDelegate(
    val onClick: (FolderListItem) -> Unit
) : BaseItemDelegate() {

    override fun isForItem(item: BaseListItem): Boolean {
        return item is FolderListItem
    }

    override fun bindViewHolder(
        item: Any,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        val i = item as FolderListItem
        val h = holder as LayoutContainerViewHolder
        val enabled = i.enabled
        h.itemView.isEnabled = enabled
        val alpha = if (enabled) 1f else 0.4f
        val fileName = h.findViewById(R.id.fileName) as TextView
        fileName.alpha = alpha
        val fileInfo = h.findViewById(R.id.fileInfo) as TextView
        fileInfo.alpha = alpha
        val fileIcon = h.findViewById(R.id.fileIcon) as ImageView
        fileIcon.alpha = alpha
        h.itemView.setOnClickListener(FileItemClickListener(this, i))
        fileName.text = i.name
        fileInfo.text = i.info
        p0.b.a.c
            .a(fileIcon)
            .a(i.iconUrl)
            .c()
            .b(R.color.linkWater)
            .a(R.color.linkWater)
            .a(fileIcon)
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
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
